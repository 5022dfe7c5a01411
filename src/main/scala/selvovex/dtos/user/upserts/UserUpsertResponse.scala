/*
 * Turns the result of a user upsert into either a list of error messages or the resulting unified
 * id, and converts it to and from JSON. Writing adds a discriminator to the case-class fields, and
 * reading checks that discriminator before decoding the same object.
 */
package selvovex.dtos.user.upserts

import play.api.libs.json.{JsObject, JsPath, JsResult, JsString, JsValue, Json, OFormat}
import service.domain.IdDefinitions.UnifiedId

sealed trait UserUpsertResponse {
  def asString: String
}

case class UserUpsertFailureResponse(errors: Seq[String]) extends UserUpsertResponse {
  override def asString: String = "FAILURE"
}

case class UserUpsertSuccessResponse(unifiedId: UnifiedId) extends UserUpsertResponse {
  override def asString: String = "SUCCESS"
}

object UserUpsertResponse {
  // The "type" field carries asString and selects the concrete response when reading
  implicit val oFormat: OFormat[UserUpsertResponse] = new OFormat[UserUpsertResponse] {
    // The tag is appended after the derived fields, so a failure with one error writes as
    // {"errors":["x"],"type":"FAILURE"}.
    override def writes(o: UserUpsertResponse): JsObject = (o match {
      case failure: UserUpsertFailureResponse => Json.writes[UserUpsertFailureResponse].writes(failure)
      case success: UserUpsertSuccessResponse => Json.writes[UserUpsertSuccessResponse].writes(success)
    }) + ("type" -> JsString(o.asString))
    // A missing or non-string type field yields a JsError here, before any case-class decoding
    // runs.
    override def reads(json: JsValue): JsResult[UserUpsertResponse] = (JsPath \ "type").read[String].reads(json).flatMap {
      case "SUCCESS" => Json.reads[UserUpsertSuccessResponse].reads(json)
      case "FAILURE" => Json.reads[UserUpsertFailureResponse].reads(json)
    }
  }
}
