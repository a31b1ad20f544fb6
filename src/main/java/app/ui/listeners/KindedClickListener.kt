/*
 * Click listener whose kind selects the target type and action. The actions are clearing a search
 * field, refreshing a device id, toggling password visibility, cancelling, closing, changing a
 * player's track parameters, opening option lists or starting button animations. Kinds 5 and 7 act
 * only when the player supports command 29, and then dismiss the dialog's popup.
 */
package app.ui.listeners

import android.text.method.PasswordTransformationMethod
import android.view.View

import campaign.CampaignLogMessage
import engine.PlayerEngine
import media.ButtonAnimations
import media.OptionViewHolder
import media.PhotoDialog
import media.TrackOptionAdapter
import players.CommandPlayer
import tracks.TrackParameters
import tracks.TrackParametersBuilder
import views.ClosableView

// Each kind expects its own target type.
class KindedClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.kind) {
            0 -> {
                val searchInputHolder = this.target as SearchInputHolder
                val searchInput = searchInputHolder.textField
                if (searchInput != null) {
                    val text = searchInput.getText()
                    // The text may be null, and onCleared still runs whenever the field exists.
                    if (text != null) {
                        text.clear()
                    }
                    searchInputHolder.onCleared()
                }
            }

            1 -> (this.target as DeviceIdHandler).refresh()
            2 -> {
                val passwordToggleHolder = this.target as PasswordToggleHolder
                val passwordField = passwordToggleHolder.passwordField
                if (passwordField != null) {
                    // The cursor end is saved before the swap and restored afterward. A value of
                    // -1, meaning no selection, is not restored.
                    val selectionEnd = passwordField.getSelectionEnd()
                    // A masked field becomes plain text, and any other transformation becomes
                    // masked.
                    if (passwordField.transformationMethod is PasswordTransformationMethod) {
                        passwordField.transformationMethod = null
                    } else {
                        passwordField.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        passwordField.setSelection(selectionEnd)
                    }
                    passwordToggleHolder.onChanged()
                }
            }

            3 -> (this.target as CampaignLogMessage).cancel()
            4 -> PhotoDialog.handleClick(this.target as PhotoDialog)
            5 -> {
                val dialog = (this.target as TrackOptionAdapter).dialog
                val player = dialog.player
                if (player != null && (player as CommandPlayer).supportsCommand(29)) {
                    val parameters = (dialog.player as PlayerEngine).currentTrackParameters()
                    val currentPlayer = dialog.player
                    val builder = TrackParametersBuilder(parameters)
                    // Type 1 is cleared and then selected on a copy of the current parameters, and
                    // the rebuilt parameters replace the player's.
                    builder.clearType(1)
                    builder.selectType(1)
                    (currentPlayer as PlayerEngine).applyTrackParameters(TrackParameters(builder))
                    val subtext = dialog.resources.getString(2131951810)
                    // The looked-up string becomes the subtext of entry 1 in the settings adapter.
                    dialog.settingsAdapter.subtexts[1] = subtext
                    dialog.popupWindow.dismiss()
                }
            }

            6 -> {
                val holder = this.target as OptionViewHolder
                val boundAdapter = holder.boundAdapter
                // Position of the holder, or -1 when it is not bound to the attached adapter.
                var selectedPosition = -1
                if (boundAdapter != null) {
                    val recyclerView = holder.ownerRecyclerView
                    if (recyclerView != null) {
                        val listAdapter = recyclerView.adapter
                        if (listAdapter != null) {
                            val position = recyclerView.G(holder)
                            if (position != -1) {
                                // The position counts only when the holder's bound adapter is the
                                // list's current adapter. A holder left over from a replaced
                                // adapter therefore falls through to dismiss.
                                if (holder.boundAdapter === listAdapter) {
                                    selectedPosition = position
                                }
                            }
                        }
                    }
                }
                val datePicker = holder.dialog
                val selectedButton = datePicker.anchorView

                // Position 0 opens the primary options and position 1 the secondary ones, both
                // anchored at anchorView. Any other value, including -1, dismisses the popup.
                if (selectedPosition == 0) {
                    datePicker.showOptions(datePicker.primaryOptionsAdapter, selectedButton)
                } else if (selectedPosition == 1) {
                    datePicker.showOptions(datePicker.secondaryOptionsAdapter, selectedButton)
                } else {
                    datePicker.popupWindow.dismiss()
                }
            }

            7 -> {
                val dialog = (this.target as TrackOptionAdapter).dialog
                val player = dialog.player
                if (player != null && (player as CommandPlayer).supportsCommand(29)) {
                    val parameters = (dialog.player as PlayerEngine).currentTrackParameters()
                    val currentPlayer = dialog.player
                    val builder = TrackParametersBuilder(parameters)
                    // Type 3 is cleared and typeFlags set to -3 before the parameters are applied.
                    // Unlike kind 5, no subtext is updated.
                    builder.clearType(3)
                    builder.typeFlags = -3
                    (currentPlayer as PlayerEngine).applyTrackParameters(TrackParameters(builder))
                    dialog.popupWindow.dismiss()
                }
            }

            8 -> {
                val animations = this.target as ButtonAnimations
                animations.prepare()
                // view must be non-null here. prepare runs on every click, but only the two listed
                // button ids start an animator.
                if (view!!.getId() == R.id.indeterminate_disabled_button) {
                    animations.indeterminateAnimator.start()
                } else if (view.getId() == R.id.determinate_button) {
                    animations.determinateAnimator.start()
                }
            }

            9 -> {
                (this.target as com.google.android.material.datepicker.m_2).j()
                throw NullPointerException()
            }

            else -> (this.target as ClosableView).close()
        }
    }
}
