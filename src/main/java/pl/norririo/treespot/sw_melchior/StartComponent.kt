package pl.norririo.treespot.sw_melchior

/**
 * A part of the app with work to do on its first run, before the home screen opens.
 */
fun interface StartComponent {
    fun initStartTasks()
}
