/*
 * Declares a getter for the editor session and a factory for connections built from an EditorInfo.
 */
package editor;

import android.view.inputmethod.EditorInfo;

public interface EditorSessionFactory {

    EditorSession getSession();

    EditorConnection createConnection(EditorInfo info);
}
