/*
 * Converts UserJson to and from a JSON object with Moshi's streaming reader and writer. fromJson
 * walks the object's keys, maps each to an index through the options table, and passes the value
 * to one of four shared value adapters built once in the constructor. Unknown keys are skipped.
 * Only "id" must be present and non-null. toJson writes all fourteen keys in a fixed order through
 * the same adapters.
 */
package com.zensanex.zensanex.data.user.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserJson>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the when
   * branches in fromJson. For example, "date_joined" is index 6 and "has_followed_ambassador" is
   * index 11.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "email",
      "phone_number", "is_tracking_data_metric", "is_animal_push_allowed", "date_joined",
      "affiliate_purchases_cnt", "has_redeemed_ambassador", "has_purchased_ambassador",
      "has_revealed_current_ambassador", "has_followed_ambassador", "ambassador_redeem_link",
      "is_new_feature_enabled")

  /**
   * The trailing name only labels lookup errors. This one adapter serves the only non-null string
   * field, id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * javaObjectType asks for boxed Boolean, so a JSON null can decode to a Kotlin null instead of
   * failing as a primitive would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "is_tracking_data_metric")

  /**
   * Boxed Int for the same reason, so a null or absent count stays null rather than becoming 0.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "affiliate_purchases_cnt")

  /**
   * Each field starts null and stays null if its key never appears. A repeated key overwrites the
   * earlier value, so the last one wins.
   */
  override fun fromJson(reader: JsonReader): UserJson {
    var id: String? = null
    var name: String? = null
    var email: String? = null
    var phone_number: String? = null
    var is_tracking_data_metric: Boolean? = null
    var is_animal_push_allowed: Boolean? = null
    var date_joined: String? = null
    var affiliate_purchases_cnt: Int? = null
    var has_redeemed_ambassador: Boolean? = null
    var has_purchased_ambassador: Boolean? = null
    var has_followed_ambassador: Boolean? = null
    var has_revealed_current_ambassador: Boolean? = null
    var ambassador_redeem_link: String? = null
    var is_new_feature_enabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit {"id":null} fails right here, while the key is being read, rather than after
        // the whole object is parsed.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> email = nullableStringAdapter.fromJson(reader)
        3 -> phone_number = nullableStringAdapter.fromJson(reader)
        4 -> is_tracking_data_metric = nullableBooleanAdapter.fromJson(reader)
        5 -> is_animal_push_allowed = nullableBooleanAdapter.fromJson(reader)
        6 -> date_joined = nullableStringAdapter.fromJson(reader)
        7 -> affiliate_purchases_cnt = nullableIntAdapter.fromJson(reader)
        8 -> has_redeemed_ambassador = nullableBooleanAdapter.fromJson(reader)
        9 -> has_purchased_ambassador = nullableBooleanAdapter.fromJson(reader)
        10 -> has_revealed_current_ambassador = nullableBooleanAdapter.fromJson(reader)
        11 -> has_followed_ambassador = nullableBooleanAdapter.fromJson(reader)
        12 -> ambassador_redeem_link = nullableStringAdapter.fromJson(reader)
        13 -> is_new_feature_enabled = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Index -1 means the name matched no option. skipValue then discards the whole value,
          // including nested arrays or objects, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the reader sits after this object before the result is built.
    reader.endObject()
    // An object with no id key, such as {"name":"A"}, fails here with missingProperty, which
    // differs from the unexpectedNull raised in the loop.
    return UserJson(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name,
        email = email,
        phone_number = phone_number,
        is_tracking_data_metric = is_tracking_data_metric,
        is_animal_push_allowed = is_animal_push_allowed,
        date_joined = date_joined,
        affiliate_purchases_cnt = affiliate_purchases_cnt,
        has_redeemed_ambassador = has_redeemed_ambassador,
        has_purchased_ambassador = has_purchased_ambassador,
        has_revealed_current_ambassador = has_revealed_current_ambassador,
        has_followed_ambassador = has_followed_ambassador,
        ambassador_redeem_link = ambassador_redeem_link,
        is_new_feature_enabled = is_new_feature_enabled
    )
  }

  /**
   * Non-null UserJson only. Callers that need to write null must wrap this adapter in nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: UserJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys come out in this fixed order whatever order they were read in. Null fields are passed
    // to the writer as null values.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("phone_number")
    nullableStringAdapter.toJson(writer, value_.phone_number)
    writer.name("is_tracking_data_metric")
    nullableBooleanAdapter.toJson(writer, value_.is_tracking_data_metric)
    writer.name("is_animal_push_allowed")
    nullableBooleanAdapter.toJson(writer, value_.is_animal_push_allowed)
    writer.name("date_joined")
    nullableStringAdapter.toJson(writer, value_.date_joined)
    writer.name("affiliate_purchases_cnt")
    nullableIntAdapter.toJson(writer, value_.affiliate_purchases_cnt)
    writer.name("has_redeemed_ambassador")
    nullableBooleanAdapter.toJson(writer, value_.has_redeemed_ambassador)
    writer.name("has_purchased_ambassador")
    nullableBooleanAdapter.toJson(writer, value_.has_purchased_ambassador)
    writer.name("has_revealed_current_ambassador")
    nullableBooleanAdapter.toJson(writer, value_.has_revealed_current_ambassador)
    writer.name("has_followed_ambassador")
    nullableBooleanAdapter.toJson(writer, value_.has_followed_ambassador)
    writer.name("ambassador_redeem_link")
    nullableStringAdapter.toJson(writer, value_.ambassador_redeem_link)
    writer.name("is_new_feature_enabled")
    nullableBooleanAdapter.toJson(writer, value_.is_new_feature_enabled)
    writer.endObject()
  }

  /**
   * 30 is only the builder's starting capacity. The result is a fixed label naming UserJson.
   */
  override fun toString(): String =
      buildString(30) {
        append("GeneratedJsonAdapter(").append("UserJson").append(')')
      }
}
