/*
 * Starts screens and shows toasts from any Context. openActivity is openActivityWithExtras with no
 * extras, so both build the same explicit intent.
 */
package ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

/** Opens the screen clazz from context. */
fun openActivity(context: Context, clazz: Class<out Activity>) = openActivityWithExtras(context, clazz, null)

/** Opens the screen clazz from context with extras; from a context that is no screen, in a new task. */
fun openActivityWithExtras(context: Context, clazz: Class<out Activity>, extras: Bundle?) {
    val intent = Intent(context, clazz)
    // Null extras add nothing to the intent.
    extras?.let(intent::putExtras)
    // Android refuses to start an activity from a context that is not an activity, such as an
    // Application or a Service, unless the intent asks for a new task.
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

/** Shows text in a short toast. */
fun showShortToast(context: Context, text: CharSequence) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}
