/*
 * Fun interface, so a lambda can supply the start tasks, as App.components does.
 */
package pl.norririo.treespot.sw_melchior

fun interface StartComponent {
    fun initStartTasks()
}
