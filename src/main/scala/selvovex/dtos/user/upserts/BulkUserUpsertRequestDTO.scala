/*
 * Defines the payload for creating a user and the per-user result of an upsert, together with
 * their JSON formats. BaseUserUpsertResponse.apply tags a UserUpsertResponse with the username,
 * producing a success or a failure. Its JSON format writes that subtype's fields plus a "type"
 * discriminator, and reads the discriminator first to pick the subtype to decode.
 */
package selvovex.dtos.user.upserts
import selvovex.dtos.Models.Username
import selvovex.dtos.user.DisplayName
import selvovex.dtos.EnrichedUserPermission
import play.api.libs.json.{__, Format, JsObject, JsResult, JsString, JsValue, Json, OFormat}
import service.domain.IdDefinitions.UnifiedId
import unifiedid.dtos.account_manager.ZFactoryUserRole
import unifiedid.dtos.auth.common.Models.Name
import unifiedid.dtos.auth.common.Models.EmailId
import unifiedid.dtos.auth.common.Models.ContactNumber
import unifiedid.dtos.auth.common.Models.Designation
import util.passwords.PasswordsService.Password

case class BaseCreateUserRequestDTO(
  username: Username,
  password: Password,
  name:Name,
  displayName: DisplayName,
  userRoles: List[ZFactoryUserRole],
  userPermissions: List[EnrichedUserPermission],
  userEmail:Option[EmailId],
  contactNumber:Option[ContactNumber],
  designation: Option[Designation])

object BaseCreateUserRequestDTO {
  /**
   * Declared before the derived format because the macro needs an implicit Format for the
   * List[ZFactoryUserRole] field, and an implicit val placed later in the object would still be
   * uninitialized when this one is built.
   */
  implicit val rolesFormat: Format[ZFactoryUserRole] = ZFactoryUserRole.formats
  implicit val baseCreateUserRequestFormats: Format[BaseCreateUserRequestDTO] = Json.format[BaseCreateUserRequestDTO]
}

/**
 * Sealed, so the two case classes below are the only subtypes the match in writes has to handle.
 */
sealed trait BaseUserUpsertResponse{
  def username:Username
  def asString: String
}

case class BaseUserUpsertSuccess(
  username:Username, unifiedId: UnifiedId) extends BaseUserUpsertResponse {
  override def asString: String = "SUCCESS"
}

case class BaseUserUpsertFailure(
  username:Username, errors:Seq[String]) extends BaseUserUpsertResponse {
  override def asString: String = "FAILURE"
}

object BaseUserUpsertResponse{
  def apply(
    username: Username,
    userUpsertResponse: UserUpsertResponse): BaseUserUpsertResponse = {
    userUpsertResponse match {
      case UserUpsertFailureResponse(errors) => BaseUserUpsertFailure(username, errors)
      case UserUpsertSuccessResponse(unifiedId) => BaseUserUpsertSuccess(username, unifiedId)
    }
  }

  // The "type" field carries asString and selects the subtype when reading
  implicit val baseUserUpsertResponseOFormat: OFormat[BaseUserUpsertResponse] = new OFormat[BaseUserUpsertResponse] {
    override def writes(o: BaseUserUpsertResponse): JsObject = {
      val json = o match {
        case failure: BaseUserUpsertFailure => Json.writes[BaseUserUpsertFailure].writes(failure)
        case success: BaseUserUpsertSuccess => Json.writes[BaseUserUpsertSuccess].writes(success)
      }
      // A failure for "alice" is written as {"username":"alice","errors":[...],"type":"FAILURE"}.
      json + ("type" -> JsString(o.asString))
    }

    override def reads(json: JsValue): JsResult[BaseUserUpsertResponse] =
      (__ \ "type").read[String].reads(json).flatMap {
        case "SUCCESS" => Json.reads[BaseUserUpsertSuccess].reads(json)
        case "FAILURE" => Json.reads[BaseUserUpsertFailure].reads(json)
      }
  }

}
