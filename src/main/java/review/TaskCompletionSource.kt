/*
 * Creates and holds one Task, which callers complete through its task field.
 */
package review

class TaskCompletionSource<T> {
    val task = Task()
}
