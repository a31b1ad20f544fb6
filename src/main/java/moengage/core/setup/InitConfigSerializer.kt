/*
 * Converts the SDK init configuration to and from any kotlinx.serialization format as a structure
 * of fourteen named elements. The descriptor fixes each element's index, and childSerializers,
 * deserialize and serialize all rely on that same order. Decoding records each element it sees as
 * a bit in a mask, requires appId, and fills each absent element with a fallback. Encoding writes
 * appId always and every other element only when the format asks for defaults or the value differs
 * from that same fallback, so an omitted element decodes back to the value that was left out.
 */
package moengage.core.setup

import config.CardConfig
import config.ConfigHolder
import config.DataSyncConfig
import config.InAppConfig
import config.LogConfig
import config.NetworkRequestConfig
import config.RttConfig
import config.StorageSecurityConfig
import config.TrackingOptOutConfig
import config.UserRegistrationConfig
import config.EnvironmentConfigSettings
import integration.IntegrationPartnerConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object InitConfigSerializer : GeneratedSerializer<SdkConfig> {
  /**
   * Element order here defines indices 0 to 13 used by every other method; only appId is marked
   * required, so the rest may be absent from the input.
   */
  override val descriptor: PluginGeneratedSerialDescriptor =
    PluginGeneratedSerialDescriptor("com.moengage.core.internal.initialisation.InitConfig", this, 14).apply {
        addElement("appId", isOptional = false)
        addElement("dataCenter", isOptional = true)
        addElement("cardConfig", isOptional = true)
        addElement("push", isOptional = true)
        addElement("log", isOptional = true)
        addElement("trackingOptOut", isOptional = true)
        addElement("rtt", isOptional = true)
        addElement("inApp", isOptional = true)
        addElement("dataSync", isOptional = true)
        addElement("integrationPartner", isOptional = true)
        addElement("storageSecurityConfig", isOptional = true)
        addElement("networkRequestConfig", isOptional = true)
        addElement("userRegistrationConfig", isOptional = true)
        addElement("environmentConfig", isOptional = true)
    }

  /**
   * Serializers are returned in element index order, matching the descriptor, so index k here must
   * describe the same element as index k there.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    // Indices 1, 5, 7 and 9 reuse SdkConfig's own child serializers rather than a class
    // serializer; index 9 is made nullable to match the nullable integrationPartner.
    val childSerializers = SdkConfig.childSerializers
    return arrayOf(
        String.serializer(),
        childSerializers[1],
        CardConfig.serializer(),
        ConfigHolder.serializer(),
        LogConfig.serializer(),
        childSerializers[5],
        RttConfig.serializer(),
        childSerializers[7],
        DataSyncConfig.serializer(),
        childSerializers[9].nullable,
        StorageSecurityConfig.serializer(),
        NetworkRequestConfig.serializer(),
        UserRegistrationConfig.serializer(),
        EnvironmentConfigSettings.serializer(),
    )
  }

  /**
   * Reads elements in whatever order the decoder reports them, keeping each in a local, then
   * builds SdkConfig only after the structure is closed.
   */
  override fun deserialize(decoder: Decoder): SdkConfig {
    val desc: SerialDescriptor = descriptor
    val beginStructure = decoder.beginStructure(desc)
    val childSerializers = SdkConfig.childSerializers
    // Each local holds the latest decoded value for one element and is passed back as the previous
    // value if that element appears again.
    var obj: EnvironmentConfigSettings? = null
    var obj2: UserRegistrationConfig? = null
    var obj3: NetworkRequestConfig? = null
    var obj4: StorageSecurityConfig? = null
    var obj5: IntegrationPartnerConfig? = null
    var obj6: DataSyncConfig? = null
    var obj7: InAppConfig? = null
    var obj8: RttConfig? = null
    var obj9: TrackingOptOutConfig? = null
    var obj10: LogConfig? = null
    var obj11: ConfigHolder? = null
    var obj12: CardConfig? = null
    var obj13: app.storage.DataCenter? = null
    // z keeps the loop running, str holds appId and i2 is a bitmask in which element k sets bit 1
    // shl k; e.g. input with only appId and log leaves i2 = 1 or 16 = 17.
    var z: Boolean = true
    var str: String? = null
    var i2: Int = 0
    while (z) {
        // An index of -1 is kotlinx's DECODE_DONE and ends the loop; an index outside 0..13 throws
        // UnknownFieldException.
        val decodeElementIndex = beginStructure.decodeElementIndex(desc)
        when (decodeElementIndex) {
            -1 -> z = false
            0 -> {
                str = beginStructure.decodeStringElement(desc, 0)
                i2 = i2 or 1
            }
            1 -> {
                obj13 = beginStructure.decodeSerializableElement(desc, 1, childSerializers[1], obj13) as app.storage.DataCenter
                i2 = i2 or 2
            }
            2 -> {
                obj12 = beginStructure.decodeSerializableElement(desc, 2, CardConfig.serializer(), obj12)
                i2 = i2 or 4
            }
            3 -> {
                obj11 = beginStructure.decodeSerializableElement(desc, 3, ConfigHolder.serializer(), obj11)
                i2 = i2 or 8
            }
            4 -> {
                obj10 = beginStructure.decodeSerializableElement(desc, 4, LogConfig.serializer(), obj10)
                i2 = i2 or 16
            }
            5 -> {
                obj9 = beginStructure.decodeSerializableElement(desc, 5, childSerializers[5], obj9) as TrackingOptOutConfig
                i2 = i2 or 32
            }
            6 -> {
                obj8 = beginStructure.decodeSerializableElement(desc, 6, RttConfig.serializer(), obj8)
                i2 = i2 or 64
            }
            7 -> {
                obj7 = beginStructure.decodeSerializableElement(desc, 7, childSerializers[7], obj7) as InAppConfig
                i2 = i2 or 128
            }
            8 -> {
                obj6 = beginStructure.decodeSerializableElement(desc, 8, DataSyncConfig.serializer(), obj6)
                i2 = i2 or 256
            }
            9 -> {
                // Only element 9 is decoded as nullable, so an explicit null is accepted here and
                // still sets bit 512.
                obj5 = beginStructure.decodeNullableSerializableElement(desc, 9, childSerializers[9], obj5) as IntegrationPartnerConfig?
                i2 = i2 or 512
            }
            10 -> {
                obj4 = beginStructure.decodeSerializableElement(desc, 10, StorageSecurityConfig.serializer(), obj4)
                i2 = i2 or 1024
            }
            11 -> {
                obj3 = beginStructure.decodeSerializableElement(desc, 11, NetworkRequestConfig.serializer(), obj3)
                i2 = i2 or 2048
            }
            12 -> {
                obj2 = beginStructure.decodeSerializableElement(desc, 12, UserRegistrationConfig.serializer(), obj2)
                i2 = i2 or 4096
            }
            13 -> {
                obj = beginStructure.decodeSerializableElement(desc, 13, EnvironmentConfigSettings.serializer(), obj)
                i2 = i2 or 8192
            }
            else -> {
                throw UnknownFieldException(decodeElementIndex)
            }
        }
    }
    // The structure is closed before validation, so a missing appId is reported only after all
    // input has been read.
    beginStructure.endStructure(desc)
    // Bit 0 marks appId; without it throwMissingFieldException throws MissingFieldException naming
    // the absent required element.
    if (1 != (i2 and 1)) {
        throwMissingFieldException(i2, 1, desc)
    }
    // Fields are assigned after construction; each absent element gets the same fallback that
    // serialize compares against, so the two lists of fallbacks must change together.
    val initConfig = SdkConfig(0)
    // The bit check above guarantees str was set by decodeStringElement, so !! cannot fail here.
    initConfig.appId = str!!
    // With the example mask 17, bit 2 is clear so dataCenter takes InitConfigDefaults.dataCenter,
    // while bit 16 is set so log below keeps the decoded value.
    if ((i2 and 2) == 0) {
        initConfig.dataCenter = InitConfigDefaults.dataCenter
    } else {
        initConfig.dataCenter = obj13
    }
    if ((i2 and 4) == 0) {
        initConfig.cardConfig = CardConfig()
    } else {
        initConfig.cardConfig = obj12
    }
    if ((i2 and 8) == 0) {
        initConfig.push = ConfigHolder.default()
    } else {
        initConfig.push = obj11
    }
    if ((i2 and 16) == 0) {
        // LogConfig(3, false) is the fallback and must stay equal to the value serialize treats as
        // default.
        initConfig.log = LogConfig(3, false)
    } else {
        initConfig.log = obj10
    }
    if ((i2 and 32) == 0) {
        initConfig.trackingOptOut = TrackingOptOutConfig.default()
    } else {
        initConfig.trackingOptOut = obj9
    }
    if ((i2 and 64) == 0) {
        initConfig.rtt = RttConfig()
    } else {
        initConfig.rtt = obj8
    }
    // inApp and dataSync reuse their locals for the fallback but end up the same as the other
    // branches.
    if ((i2 and 128) == 0) {
        obj7 = InAppConfig()
    }
    initConfig.inApp = obj7
    if ((i2 and 256) == 0) {
        obj6 = DataSyncConfig()
    }
    initConfig.dataSync = obj6
    // integrationPartner is the only element whose fallback is null.
    if ((i2 and 512) == 0) {
        initConfig.integrationPartner = null
    } else {
        initConfig.integrationPartner = obj5
    }
    if ((i2 and 1024) == 0) {
        initConfig.storageSecurityConfig = StorageSecurityConfig.default()
    } else {
        initConfig.storageSecurityConfig = obj4
    }
    if ((i2 and 2048) == 0) {
        initConfig.networkRequestConfig = NetworkRequestConfig.default()
    } else {
        initConfig.networkRequestConfig = obj3
    }
    if ((i2 and 4096) == 0) {
        initConfig.userRegistrationConfig = UserRegistrationConfig()
    } else {
        initConfig.userRegistrationConfig = obj2
    }
    if ((i2 and 8192) == 0) {
        initConfig.environmentConfig = EnvironmentConfigSettings()
    } else {
        initConfig.environmentConfig = obj
    }
    return initConfig
  }

  /**
   * SdkConfig has no type parameters, so there are no type-argument serializers.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  /**
   * Writes appId unconditionally, then each optional element under one rule: encode if the format
   * wants defaults or the value differs from the fallback used in deserialize.
   */
  override fun serialize(encoder: Encoder, value: SdkConfig) {
    val desc: SerialDescriptor = descriptor
    val beginStructure = encoder.beginStructure(desc)
    beginStructure.encodeStringElement(desc, 0, value.appId)
    val childSerializers = SdkConfig.childSerializers
    // dataCenter alone is compared by reference with !==, so an equal but distinct object is still
    // written; the others use != and thus equals.
    if (beginStructure.shouldEncodeElementDefault(desc, 1) || value.dataCenter !== InitConfigDefaults.dataCenter) {
        beginStructure.encodeSerializableElement(desc, 1, childSerializers[1], value.dataCenter)
    }
    if (beginStructure.shouldEncodeElementDefault(desc, 2) || value.cardConfig != CardConfig()) {
        beginStructure.encodeSerializableElement(desc, 2, CardConfig.serializer(), value.cardConfig)
    }
    if (beginStructure.shouldEncodeElementDefault(desc, 3) || value.push != ConfigHolder.default()) {
        beginStructure.encodeSerializableElement(desc, 3, ConfigHolder.serializer(), value.push)
    }
    if (beginStructure.shouldEncodeElementDefault(desc, 4) || value.log != LogConfig(3, false)) {
        beginStructure.encodeSerializableElement(desc, 4, LogConfig.serializer(), value.log)
    }
    if (beginStructure.shouldEncodeElementDefault(desc, 5) || value.trackingOptOut != TrackingOptOutConfig.default()) {
        beginStructure.encodeSerializableElement(desc, 5, childSerializers[5], value.trackingOptOut)
    }
    if (beginStructure.shouldEncodeElementDefault(desc, 6) || value.rtt != RttConfig()) {
        beginStructure.encodeSerializableElement(desc, 6, RttConfig.serializer(), value.rtt)
    }
    if (beginStructure.shouldEncodeElementDefault(desc, 7) || value.inApp != InAppConfig()) {
        beginStructure.encodeSerializableElement(desc, 7, childSerializers[7], value.inApp)
    }
    if (beginStructure.shouldEncodeElementDefault(desc, 8) || value.dataSync != DataSyncConfig()) {
        beginStructure.encodeSerializableElement(desc, 8, DataSyncConfig.serializer(), value.dataSync)
    }
    // integrationPartner goes through the nullable path and is written only when non-null unless
    // defaults are requested, in which case a null is encoded explicitly.
    if (beginStructure.shouldEncodeElementDefault(desc, 9) || value.integrationPartner != null) {
        beginStructure.encodeNullableSerializableElement(desc, 9, childSerializers[9], value.integrationPartner)
    }
    if (beginStructure.shouldEncodeElementDefault(desc, 10) || value.storageSecurityConfig != StorageSecurityConfig.default()) {
        beginStructure.encodeSerializableElement(desc, 10, StorageSecurityConfig.serializer(), value.storageSecurityConfig)
    }
    if (beginStructure.shouldEncodeElementDefault(desc, 11) || value.networkRequestConfig != NetworkRequestConfig.default()) {
        beginStructure.encodeSerializableElement(desc, 11, NetworkRequestConfig.serializer(), value.networkRequestConfig)
    }
    if (beginStructure.shouldEncodeElementDefault(desc, 12) || value.userRegistrationConfig != UserRegistrationConfig()) {
        beginStructure.encodeSerializableElement(desc, 12, UserRegistrationConfig.serializer(), value.userRegistrationConfig)
    }
    if (beginStructure.shouldEncodeElementDefault(desc, 13) || value.environmentConfig != EnvironmentConfigSettings()) {
        beginStructure.encodeSerializableElement(desc, 13, EnvironmentConfigSettings.serializer(), value.environmentConfig)
    }
    // endStructure closes the object opened by beginStructure; without it formats such as JSON
    // would leave the object unterminated.
    beginStructure.endStructure(desc)
  }
}
