package app.settings

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import app.user.UserData

/**
 * Content of the settings `LazyColumn`: a fixed sequence of items, grouped by content type.
 *
 * @param onBackClick The lambda passed to the first item.
 * @param modifier The [Modifier] applied to the rows.
 * @param onLanguageClick The lambda executed when the first icon row is clicked.
 * @param onSupportClick The lambda executed when the second icon row is clicked.
 * @param user The current user, or null.
 * @param canChangeMeasuringUnit Whether the measuring unit can be changed.
 * @param onMeasuringUnitClick The lambda executed when the user row is clicked.
 * @param context The Android [Context] used by the click actions of the rows.
 * @param responseEmail The e-mail address used by the link rows.
 * @param onLogoutClick The lambda passed to the last item.
 */
class SettingsListContent(
	private val onBackClick: (() -> Unit)?,
	private val modifier: Modifier,
	private val onLanguageClick: () -> Unit,
	private val onSupportClick: () -> Unit,
	private val user: UserData?,
	private val canChangeMeasuringUnit: Boolean,
	private val onMeasuringUnitClick: () -> Unit,
	private val context: Context,
	private val responseEmail: String,
	private val onLogoutClick: () -> Unit,
) : (LazyListScope) -> Unit {
	/**
	 * Item order here is the on-screen order; the index passed to each row class picks its label
	 * and action, so reordering items does not change what a row does.
	 */
	override operator fun invoke(scope: LazyListScope) = scope.run {
		// No content type, so this item is never reused for a settings row.
		item {
			back_button(
				onClick = onBackClick,
			)
		}

		// Index 0 selects the first title, with its spacer below it.
		item {
			Section(0, modifier)(this)
		}

		// Rows sharing a content type may reuse each other's composition; this icon row shares
		// "settings_row" with the user and index-4 rows.
		item(contentType = "settings_row") {
			SetDoubleClickTime(0, modifier, onLanguageClick)(this)
		}

		// Same row kind as above but without a content type, so it is pooled apart from the
		// "settings_row" items.
		item {
			SetDoubleClickTime(1, modifier, onSupportClick)(this)
		}

		// Shows the user flag as false while no user is loaded.
		item(contentType = "settings_row") {
			UnitSettingsNavigationHandler(modifier, user, canChangeMeasuringUnit, onMeasuringUnitClick)(this)
		}

		// Index 4 is the only index that shows an icon row; every other index shows a plain row.
		item(contentType = "settings_row") {
			BuildEnvironmentContext(4, modifier, context)(this)
		}

		// Index 1 (any non-zero) gives the second title with spacers above and below.
		item {
			Section(1, modifier)(this)
		}

		// Index 5 falls into the else branch of the row class.
		item(contentType = "external_link") {
			BuildEnvironmentContext(5, modifier, context)(this)
		}

		item(contentType = "external_link") {
			// Index 1 falls into the else branch and uses mode 1 with the response e-mail.
			ButtonAccessibilityLabelSetter(1, modifier, context, responseEmail)(this)
		}

		item(contentType = "external_link") {
			BuildEnvironmentContext(0, modifier, context)(this)
		}

		item(contentType = "external_link") {
			BuildEnvironmentContext(1, modifier, context)(this)
		}

		item(contentType = "external_link") {
			ButtonAccessibilityLabelSetter(0, modifier, context, responseEmail)(this)
		}

		item(contentType = "external_link") {
			BuildEnvironmentContext(2, modifier, context)(this)
		}

		item(contentType = "external_link") {
			BuildEnvironmentContext(3, modifier, context)(this)
		}

		// No content type, so this last item is pooled apart from the link rows.
		item {
			logoutItem(
				onClick = onLogoutClick,
			)
		}
	}
}
