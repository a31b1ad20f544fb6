/*
 * Exception whose constructors build a message from a numeric code or from a rejected JSON value
 * with its class and field, or pass a message or cause to Exception.
 */
package app.exceptions

import com.google.gson.JsonElement

class SdkException:Exception{
    constructor(i2:Int) : super(
        when(i2){
            // Codes other than 18 and 15 get the null-filters message.
            18 -> "Request cancelled because Channel is disabled."
            15 -> "Module not added or initialised for evaluation"
            else -> "Provided filters are null"
        }
    )
    constructor(cls: JsonModel, str: String, jsonElement: JsonElement): super(
        "Invalid value " + jsonElement.toString() + " for field " + cls.javaClass.getSimpleName() + "." + str
    )
    constructor(errorMessage:String):super(errorMessage)
    /**
     * The numeric argument is dropped; only the message is kept.
     */
    constructor(errorMessage: String,i2: Int):super(errorMessage)
    constructor(e:Throwable):super(e)
    constructor(errorMessage:String,e:Throwable):super(errorMessage,e)
}
