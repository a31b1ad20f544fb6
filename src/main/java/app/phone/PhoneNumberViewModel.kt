/*
 * Parses typed phone text with libphonenumber against the selected region and keeps Compose state
 * for the shown text, a flag emoji and whether the number is valid. A successful parse moves the
 * selected region to the region of the number's country code before the validity check, so later
 * input is parsed against that region. Unparseable text clears the validity flag and is kept
 * exactly as typed.
 */
package app.phone

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale

class PhoneNumberViewModel(
    initialPhoneNumber: String? = null
) : ViewModel() {

    private val _phoneInputState = mutableStateOf("")
    private val _flagEmojiState = mutableStateOf("")
    private val _isNationalViewState = mutableStateOf(false)

    private val phoneUtil: PhoneNumberUtil by unsafeLazy { PhoneNumberUtil.getInstance() }
    /**
     * The device locale's country is the starting region, which is used for text without a leading
     * plus sign.
     */
    private val _selectedRegionCode: MutableStateFlow<String> = MutableStateFlow(Locale.getDefault().country)
    private var _asYouTypeFormatter = phoneUtil.getAsYouTypeFormatter(_selectedRegionCode.value)
    private var _exampleNumber = phoneUtil.getExampleNumber(_selectedRegionCode.value)
    private var _phoneNumber = _exampleNumber

    init {
        initialPhoneNumber?.let {
            // This runs after the fields above are set, because onTextChanged reads phoneUtil and
            // the region flow.
            onTextChanged(it)
        }
    }

    fun onTextChanged(text: String) {
        try {
            _phoneNumber = phoneUtil.parse(text, _selectedRegionCode.value)
            val countryCode = phoneUtil.getRegionCodeForCountryCode(_phoneNumber.countryCode)
            onRegionChanged(countryCode)
            _isNationalViewState.value = phoneUtil.isValidNumber(_phoneNumber)
            // Valid numbers are rewritten in E.164 form, a plus sign followed by digits only,
            // while valid-looking but invalid input keeps the user's text.
            _phoneInputState.value = if (_isNationalViewState.value)
                phoneUtil.format(_phoneNumber, PhoneNumberFormat.E164)
            else
                text
        } catch (e: NumberParseException) {
            _isNationalViewState.value = false
            _phoneInputState.value = text
        }

        updateFlag()
    }

    fun onRegionChanged(region: String) {
        _selectedRegionCode.value = region
        _asYouTypeFormatter = phoneUtil.getAsYouTypeFormatter(_selectedRegionCode.value)
        _exampleNumber = phoneUtil.getExampleNumber(_selectedRegionCode.value)
        updateFlag()
    }

    private fun updateFlag() {
        _flagEmojiState.value = _selectedRegionCode.value.countryCodeToEmojiFlag()
    }

}
