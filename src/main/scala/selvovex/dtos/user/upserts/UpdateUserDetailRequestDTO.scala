/*
 * Carries the fields for updating a user's details, and its companion gives Play JSON formats so
 * the request can be read from and written to a JSON object.
 */
package selvovex.dtos.user.upserts

import selvovex.dtos.Models._
import selvovex.dtos.user.DisplayName
import selvovex.dtos.{ EnrichedUserPermission, Tracki8ApplicationType }
import play.api.libs.json.{ Format, Json }
import service.domain.IdDefinitions.UnifiedId
import unifiedid.dtos.account_manager.ZFactoryUserRole
import unifiedid.dtos.auth.common.Models.{ Designation, Name }

case class UpdateUserDetailRequestDTO(
  unifiedId: UnifiedId,
  name: Name,
  displayName: DisplayName,
  tenantId: TenantId,
  warehouseId: Option[WarehouseId],
  userRoles: List[ZFactoryUserRole],
  userPermissions: List[EnrichedUserPermission],
  moduleId: Option[ModuleId],
  applicationType: Option[Tracki8ApplicationType],
  designation: Option[Designation])

object UpdateUserDetailRequestDTO {
  /**
   * Puts the role format in implicit scope for the macro below; it must stay above formats, since
   * object vals initialise in order.
   */
  implicit val rolesFormat: Format[ZFactoryUserRole]          = ZFactoryUserRole.formats
  /**
   * Optional fields read as None when their key is absent, and None values are left out when
   * writing.
   */
  implicit val formats: Format[UpdateUserDetailRequestDTO]    = Json.format[UpdateUserDetailRequestDTO]
}
