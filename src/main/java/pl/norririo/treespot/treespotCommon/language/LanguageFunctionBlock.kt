package pl.norririo.treespot.treespotCommon.language

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.library.mvvm.architecture.functionBlock.FunctionBlockScopeLogger
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock

/**
 * Runs each keyed block once per content language: a language change forgets the executed keys.
 */
class LanguageFunctionBlock(owner: LifecycleOwner, logger: FunctionBlockScopeLogger) : LoggingFunctionBlock(logger) {

    init {
        LanguageManager.data.observe(owner, Observer { clear() })
    }
}
