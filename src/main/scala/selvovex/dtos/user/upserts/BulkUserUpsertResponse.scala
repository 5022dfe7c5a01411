/*
 * Represents a bulk user upsert result as either a failure carrying error messages or a success
 * that accumulates per-user responses, with a Play JSON format for both. Writing serializes the
 * case-class fields and adds a "type" field from asString, and reading chooses the case class by
 * that field.
 */
package selvovex.dtos.user.upserts

import play.api.libs.json.{JsObject, JsResult, JsString, JsValue, Json, OFormat, __}

sealed trait BulkUserUpsertResponse {
  def asString: String

  def appendUserResponses(responses: List[BaseUserUpsertResponse]): BulkUserUpsertResponse
}

case class BulkUserUpsertFailure(errors: Seq[String]) extends BulkUserUpsertResponse {
  override def asString: String = "FAILURE"

  /**
   * Appended responses are discarded and the same instance is returned, so a failed bulk result
   * stays failed.
   */
  override def appendUserResponses(responses: List[BaseUserUpsertResponse]): BulkUserUpsertResponse = this
}

case class BulkUserUpsertSuccess(userLevelResponses: List[BaseUserUpsertResponse]) extends BulkUserUpsertResponse {
  override def asString: String = "SUCCESS"

  override def appendUserResponses(responses: List[BaseUserUpsertResponse]): BulkUserUpsertResponse =
    // Existing responses come first, so [a] appended with [b, c] gives [a, b, c].
    BulkUserUpsertSuccess(userLevelResponses ++ responses)
}

object BulkUserUpsertResponse {
  // The variant is written as a "type" field holding asString and chosen by it when reading
  implicit val bulkUserUpsertResponseOFormat: OFormat[BulkUserUpsertResponse] = new OFormat[BulkUserUpsertResponse] {
    override def writes(o: BulkUserUpsertResponse): JsObject = (o match {
      case failure: BulkUserUpsertFailure => Json.writes[BulkUserUpsertFailure].writes(failure)
      case success: BulkUserUpsertSuccess => Json.writes[BulkUserUpsertSuccess].writes(success)
    }) + ("type" -> JsString(o.asString))

    override def reads(json: JsValue): JsResult[BulkUserUpsertResponse] =
      (__ \ "type").read[String].reads(json).flatMap {
        case "SUCCESS" => Json.reads[BulkUserUpsertSuccess].reads(json)
        case "FAILURE" => Json.reads[BulkUserUpsertFailure].reads(json)
      }
  }
}
