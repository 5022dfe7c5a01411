/*
 * Gives each permission from the upserts UserPermission type a v2 case object whose text form is
 * that value's name, so both layers share the same strings. The companion mixes in the string,
 * database and JSON mapping traits and overrides `all` for them. The sealed class takes the
 * underlying value at construction, and `asString` reads it back.
 */
package selvovex.dtos.user.v2

import selvovex.dtos.user.upserts.{UserPermission => UnderlyingUserPermission}
import util.serialization.v1.mapping.StringMapping._

/**
 * The underlying value is private[this] and `asString` is final, so no case object can change the
 * string it maps to.
 */
sealed abstract class UserPermission(private[this] val underlyingUserPermission: UnderlyingUserPermission) extends WithAsString {
  /**
   * The text comes from the upserts value, not the object's name: OI returns the name of `oi`, not
   * "OI".
   */
  final override def asString: String = underlyingUserPermission.name
}

object UserPermission
  extends StringMapping[UserPermission]
    with StringDBMapping[UserPermission]
    with StringJsonMapping[UserPermission] {

  /**
   * Lists all 21 case objects below. Being sealed does not add a new object here, so each one must
   * be added by hand or it is left out of `all`.
   */
  override def all: Set[UserPermission] = Set(
    MsDataConfig,
    CentralPlanUpload,
    CutDataConfig,
    TemperatureAndHumidity,
    FabricInspection,
    ComponentDataList,
    ScheduleMgr,
    TagGenerationV2,
    SewingPlanUploadV2,
    FinishingWipManagement,
    OI,
    Reports,
    PieceTagsApp,
    PackingApp,
    FinPlanUploadV2,
    ModuleShift,
    OrderUploadV2,
    SizeListMapping,
    WipManagement,
    SilhouetteCreation,
    BungleTagsApp
  )
}

/**
 * Each object wraps exactly one underlying value, which fixes its string.
 */
case object SewingPlanUploadV2    extends UserPermission(UnderlyingUserPermission.sewing_plan_upload_v2)
case object SizeListMapping       extends UserPermission(UnderlyingUserPermission.size_list_mapping)
case object SilhouetteCreation    extends UserPermission(UnderlyingUserPermission.silhouette_creation)
case object ScheduleMgr           extends UserPermission(UnderlyingUserPermission.schedule_mgr)
case object MsDataConfig          extends UserPermission(UnderlyingUserPermission.ms_data_config)
case object OrderUploadV2         extends UserPermission(UnderlyingUserPermission.order_upload_v2)
case object FinPlanUploadV2       extends UserPermission(UnderlyingUserPermission.fin_plan_upload_v2)
case object OI                    extends UserPermission(UnderlyingUserPermission.oi)
case object Reports               extends UserPermission(UnderlyingUserPermission.reports)
case object PackingApp            extends UserPermission(UnderlyingUserPermission.packing_app)
case object WipManagement         extends UserPermission(UnderlyingUserPermission.wip_management)
case object BungleTagsApp         extends UserPermission(UnderlyingUserPermission.bungle_tags_app)
case object PieceTagsApp          extends UserPermission(UnderlyingUserPermission.piece_tags_app)
case object ModuleShift           extends UserPermission(UnderlyingUserPermission.module_shift)
case object CentralPlanUpload     extends UserPermission(UnderlyingUserPermission.central_plan_upload)
case object CutDataConfig         extends UserPermission(UnderlyingUserPermission.cut_data_config)
case object TagGenerationV2       extends UserPermission(UnderlyingUserPermission.tag_generation_v2)
case object FinishingWipManagement extends UserPermission(UnderlyingUserPermission.finishing_wip_management)
case object ComponentDataList     extends UserPermission(UnderlyingUserPermission.component_data_list)
case object FabricInspection      extends UserPermission(UnderlyingUserPermission.fabric_inspection)
/**
 * The wrapped value's spelling differs from this object's name, and only the wrapped value sets
 * its string.
 */
case object TemperatureAndHumidity extends UserPermission(UnderlyingUserPermission.temperature_and_humdity)
