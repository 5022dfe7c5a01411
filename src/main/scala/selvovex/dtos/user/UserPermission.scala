/*
 * Defines a closed set of user permission values, each a case object that wraps one value of the
 * upserts UserPermission type and exposes that value's name as its string form. The companion
 * object lists every case object in `all` and mixes in the string, database and JSON mapping
 * traits, so those traits work from this one set. Adding a permission takes two steps: declare a
 * case object that wraps the matching underlying value, then add it to `all`.
 */
package selvovex.dtos.user

import selvovex.dtos.user.upserts.{UserPermission => UnderlyingUserPermission}
import util.serialization.v1.mapping.StringMapping._

/**
 * Being sealed, every subclass must live in this file. The underlying value is a constructor
 * parameter rather than a field, so outside code sees only `asString`.
 */
sealed abstract class UserPermission(underlyingUserPermission: UnderlyingUserPermission) extends WithAsString {
  /**
   * Marked final so no case object can override its own string. Each string therefore comes from
   * the wrapped value's `name`, not from the Scala object name.
   */
  final override def asString: String = underlyingUserPermission.name
}

/**
 * Each case object is a singleton. Equality is identity, so these values compare safely with ==
 * and work as Set members and match cases.
 */
case object PackingV2 extends UserPermission(UnderlyingUserPermission.packing_v2)

case object OI extends UserPermission(UnderlyingUserPermission.oi)

case object TrimInspection extends UserPermission(UnderlyingUserPermission.trim_inspection)

case object PieceTagsApp extends UserPermission(UnderlyingUserPermission.piece_tags_app)

case object ActualManpower extends UserPermission(UnderlyingUserPermission.actual_manpower)

case object FinPlanUploadV2 extends UserPermission(UnderlyingUserPermission.fin_plan_upload_v2)

case object TechpackUpload extends UserPermission(UnderlyingUserPermission.techpack_upload)

case object FinishingWipManagement extends UserPermission(UnderlyingUserPermission.finishing_wip_management)

case object ReportsAdvancedTool extends UserPermission(UnderlyingUserPermission.reports_advanced_tool)

case object TrimInspectionGrn extends UserPermission(UnderlyingUserPermission.trim_inspection_grn)

case object StockManagement extends UserPermission(UnderlyingUserPermission.stock_management)

case object AqlV2 extends UserPermission(UnderlyingUserPermission.aql_v2)

case object OperationSilhouetteMapping extends UserPermission(UnderlyingUserPermission.operation_silhouette_mapping)

case object WipManagement extends UserPermission(UnderlyingUserPermission.wip_management)

case object PulledOrders extends UserPermission(UnderlyingUserPermission.pulled_orders)

case object PackingApp extends UserPermission(UnderlyingUserPermission.packing_app)

case object MsDataConfig extends UserPermission(UnderlyingUserPermission.ms_data_config)

case object AddCarton extends UserPermission(UnderlyingUserPermission.add_carton)

case object HourlyProductionVarianceLogging extends UserPermission(UnderlyingUserPermission.hourly_production_variance_logging)

case object FabricInspectionV2 extends UserPermission(UnderlyingUserPermission.fabric_inspection_v2)

case object ScanAndPack extends UserPermission(UnderlyingUserPermission.scan_and_pack)

case object OperationIssueMapping extends UserPermission(UnderlyingUserPermission.operation_issue_mapping)

case object ItemCatalogue extends UserPermission(UnderlyingUserPermission.item_catalogue)

case object PoSplit extends UserPermission(UnderlyingUserPermission.po_split)

case object FabricComponentMapping extends UserPermission(UnderlyingUserPermission.fabric_component_mapping)

/**
 * A single permission of its own, wrapping its own underlying value. Nothing here links it to
 * PackingV2 or ScanAndPack.
 */
case object PackingV2AndScanAndPack extends UserPermission(UnderlyingUserPermission.packing_v2_and_scan_and_pack)

case object FabricInspectionGrn extends UserPermission(UnderlyingUserPermission.fabric_inspection_grn)

case object SewingPlanUploadV2 extends UserPermission(UnderlyingUserPermission.sewing_plan_upload_v2)

case object ManageWarehouse extends UserPermission(UnderlyingUserPermission.manage_warehouse)

case object BulkWashing extends UserPermission(UnderlyingUserPermission.bulk_washing)

case object SilhouetteCreation extends UserPermission(UnderlyingUserPermission.silhouette_creation)

case object BungleTagsApp extends UserPermission(UnderlyingUserPermission.bungle_tags_app)

case object Reports extends UserPermission(UnderlyingUserPermission.reports)

case object DeviceManagement extends UserPermission(UnderlyingUserPermission.device_management)

case object FabricInspection extends UserPermission(UnderlyingUserPermission.fabric_inspection)

case object ComponentDataList extends UserPermission(UnderlyingUserPermission.component_data_list)

/**
 * The object name and the wrapped value differ here. The stored and serialized string is the name
 * of `warehouse_mapping`, so renaming this object leaves the persisted string unchanged.
 */
case object FactoryOrWarehouseMapping extends UserPermission(UnderlyingUserPermission.warehouse_mapping)

case object CutDataConfig extends UserPermission(UnderlyingUserPermission.cut_data_config)

case object WipThreshold extends UserPermission(UnderlyingUserPermission.wip_threshold)

/**
 * The string comes from `temperature_and_humdity` exactly as that value is named. Stored data must
 * match that spelling, not the object name.
 */
case object TemperatureAndHumidity extends UserPermission(UnderlyingUserPermission.temperature_and_humdity)

case object ProcessMapping extends UserPermission(UnderlyingUserPermission.process_mapping)

case object ClearAllWipCutting extends UserPermission(UnderlyingUserPermission.clear_all_wip_cutting)

case object CentralPlanUpload extends UserPermission(UnderlyingUserPermission.central_plan_upload)

case object OrderUploadV2 extends UserPermission(UnderlyingUserPermission.order_upload_v2)

case object TagGenerationV2 extends UserPermission(UnderlyingUserPermission.tag_generation_v2)

case object ModuleShift extends UserPermission(UnderlyingUserPermission.module_shift)

case object Bom extends UserPermission(UnderlyingUserPermission.bom)

case object RequestOrApprovals extends UserPermission(UnderlyingUserPermission.request_or_approvals)

case object ComponentProcessMapping extends UserPermission(UnderlyingUserPermission.component_process_mapping)

case object ScheduleMgr extends UserPermission(UnderlyingUserPermission.schedule_mgr)

case object SizeListMapping extends UserPermission(UnderlyingUserPermission.size_list_mapping)

case object PrepPlanUploadV2 extends UserPermission(UnderlyingUserPermission.prep_plan_upload_v2)

/**
 * The companion takes the role of the mapping traits for UserPermission, so other code reaches
 * string, database and JSON conversion through this object. All three traits draw on the same
 * `all` set.
 */
object UserPermission
    extends StringMapping[UserPermission]
    with StringDBMapping[UserPermission]
    with StringJsonMapping[UserPermission] {
  /**
   * This holds all 52 declared case objects, in an order that differs from the declarations. Since
   * it is a Set, order has no effect, and listing an object twice would add no second entry. The
   * compiler does not check that a new case object appears here, so one left out is simply absent
   * from whatever the mapping traits derive from `all`.
   */
  override def all: Set[UserPermission] = Set(
    PackingV2,
    OI,
    TrimInspection,
    PieceTagsApp,
    ActualManpower,
    FinPlanUploadV2,
    TechpackUpload,
    FinishingWipManagement,
    ReportsAdvancedTool,
    TrimInspectionGrn,
    StockManagement,
    AqlV2,
    OperationSilhouetteMapping,
    WipManagement,
    PulledOrders,
    PackingApp,
    MsDataConfig,
    AddCarton,
    HourlyProductionVarianceLogging,
    FabricInspectionV2,
    ScanAndPack,
    OperationIssueMapping,
    ItemCatalogue,
    PoSplit,
    FabricComponentMapping,
    PackingV2AndScanAndPack,
    FabricInspectionGrn,
    SewingPlanUploadV2,
    ComponentProcessMapping,
    ManageWarehouse,
    BulkWashing,
    SilhouetteCreation,
    BungleTagsApp,
    Reports,
    DeviceManagement,
    FabricInspection,
    ComponentDataList,
    FactoryOrWarehouseMapping,
    CutDataConfig,
    WipThreshold,
    TemperatureAndHumidity,
    ProcessMapping,
    CentralPlanUpload,
    OrderUploadV2,
    TagGenerationV2,
    ScheduleMgr,
    ModuleShift,
    ClearAllWipCutting,
    SizeListMapping,
    Bom,
    RequestOrApprovals,
    PrepPlanUploadV2
  )
}
