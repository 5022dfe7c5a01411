/*
 * Expands one bulk request into a separate create request for each listed user, and declares the
 * Play JSON format for the bulk request.
 */
package selvovex.dtos.user.upserts

import selvovex.dtos.Tracki8ApplicationType
import selvovex.dtos.Models.{FactoryId, ModuleId, TenantId}
import play.api.libs.json.{Json, OFormat}

case class BulkCreateUsersRequestDTO(
    factoryId: FactoryId,
    tenantId: TenantId,
    moduleId: Option[ModuleId],
    applicationType: Option[Tracki8ApplicationType],
    users: List[BaseCreateUserRequestDTO]
) {

  def toCreateUserRequestDTOs: List[CreateUserRequestDTO] = {
    // Output order matches users, and an empty list gives an empty result. Each user keeps its own
    // fields but gets the shared factory, tenant, module and application type, and the seventh
    // argument is always None.
    users.map(u =>
      CreateUserRequestDTO(
        u.username,
        factoryId,
        u.password,
        u.name,
        u.displayName,
        tenantId,
        None,
        u.userRoles,
        u.userPermissions,
        moduleId,
        u.userEmail,
        u.contactNumber,
        applicationType,
        u.designation
      )
    )
  }

}

object BulkCreateUsersRequestDTO {
  implicit val bulkCreateUsersRequestFormat: OFormat[BulkCreateUsersRequestDTO] =
    Json.format[BulkCreateUsersRequestDTO]
}
