/*
 * Prints to standard output whether a keyed block ran or was skipped.
 */
package pl.norririo.library.mvvm.architecture.functionBlock

class FunctionBlockScopeLogger {

    fun log(key: String, executed: Boolean) {
        println("Function block $key ${if (executed) "executed" else "skipped"}")
    }
}
