/*
 * Runs each keyed block at most once until clear is called, logging every attempt.
 */
package pl.norririo.library.mvvm.architecture.functionBlock

open class LoggingFunctionBlock(private val logger: FunctionBlockScopeLogger = FunctionBlockScopeLogger()) {

    private val executedKeys = mutableSetOf<String>()

    fun executeOnce(key: String, block: () -> Unit) {
        // add returns false for a key already present, so a repeated call only logs it as skipped.
        val firstTime = executedKeys.add(key)
        logger.log(key, firstTime)
        if (firstTime) block()
    }

    protected fun clear() {
        executedKeys.clear()
    }
}
