/*
 * Dismisses the clicked dialog whichever button was pressed.
 */
package app.inapp.tasks

import android.content.DialogInterface

class DismissDialogListener : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
  }
}
