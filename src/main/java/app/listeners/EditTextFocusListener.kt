/*
 * Click handler that selects all text in an EditText, makes it focusable, focuses it and asks for
 * the soft keyboard.
 */
package app.listeners

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.obsanix.documentscanner.activities.EditorActivity

class EditTextFocusListener(private var input: EditText,private val editorActivity: EditorActivity) : View.OnClickListener {

    override fun onClick(v: View?) {


        input.selectAll()

        input.isFocusable = true

        input.isFocusableInTouchMode=true

        // Focusability is set first because requestFocus does nothing on a view that cannot take
        // focus.
        input.requestFocus()

        val inputMethodManager = input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        inputMethodManager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)

    }
}
