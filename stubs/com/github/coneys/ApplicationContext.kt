// Stand-in for how the com.github.coneys libraries reach the application context without being initialised.
package com.github.coneys

import android.content.Context

internal val applicationContext: Context
    get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
