/*
 * Request payload for creating a user, carrying credentials, tenant and factory placement, roles
 * and permissions, and optional contact details. The companion derives its Play JSON format,
 * supplying the role format that the derivation depends on.
 */
package selvovex.dtos.user.upserts

import selvovex.dtos.Models.{FactoryId, ModuleId, TenantId, Username, WarehouseId}
import selvovex.dtos.user.DisplayName
import selvovex.dtos.{EnrichedUserPermission, Tracki8ApplicationType}
import play.api.libs.json.{Format, Json}
import unifiedid.dtos.account_manager.ZFactoryUserRole
import unifiedid.dtos.auth.common.Models.{ContactNumber, Designation, EmailId, Name}
import util.passwords.PasswordsService.Password

case class CreateUserRequestDTO(
  username: Username,
  factoryId: FactoryId,
  password: Password,
  name: Name,
  displayName: DisplayName,
  tenantId: TenantId,
  warehouseId: Option[WarehouseId],
  userRoles: List[ZFactoryUserRole],
  userPermissions: List[EnrichedUserPermission],
  moduleId: Option[ModuleId],
  userEmail: Option[EmailId],
  contactNumber: Option[ContactNumber],
  applicationType: Option[Tracki8ApplicationType],
  designation: Option[Designation]
)
object CreateUserRequestDTO {
  /**
   * This is declared before the derived format because that format reads it during object
   * initialisation, so declaring it later would leave it null at that point.
   */
  implicit val rolesFormat: Format[ZFactoryUserRole] = ZFactoryUserRole.formats
  /**
   * The macro maps each Option field as nullable: a missing or null key reads as None, and None is
   * left out when writing.
   */
  implicit val formats: Format[CreateUserRequestDTO] = Json.format
}
