/*
 * Maps the UserJson wire model to the domain UserData and fills in defaults for absent values.
 */
package com.zensanex.zensanex.data.user.models

import domain.UserData
import util.DateFormatter

/**
 * Missing flags become false, except is_animal_push_allowed, which becomes true. A missing count
 * becomes 0, and the date is parsed only when present.
 */
val UserJson.asModel: UserData
  get() = UserData(
      id = id,
      email = email,
      name = name,
      phoneNumber = phone_number,
      isTrackingDataMetric = is_tracking_data_metric ?: false,
      isAnimalPushAllowed = is_animal_push_allowed ?: true,
      dateJoined = date_joined?.let { DateFormatter.parseDate(it) },
      affiliatePurchasesCnt = affiliate_purchases_cnt ?: 0,
      hasRedeemedVip = has_redeemed_ambassador ?: false,
      hasPurchasedVip = has_purchased_ambassador ?: false,
      hasFollowedVip = has_followed_ambassador ?: false,
      hasRevealedCurrentVip = has_revealed_current_ambassador ?: false,
      vipPurchaseUrl = ambassador_redeem_link,
      isNewFeatureEnabled = is_new_feature_enabled ?: false
  )
