/*
 * Converts the two outcomes of an IP restriction config upsert to and from JSON, tagging each
 * object with a type field and choosing the subtype from that field when reading.
 */
package selvovex.dtos.user.upserts

import play.api.libs.json.{JsObject, JsPath, JsResult, JsString, JsValue, Json, OFormat}

sealed trait IPRestrictionConfigUpsertResponse {
  def asString: String
}

case class IPRestrictionConfigFailureResponse(errors: Seq[String]) extends IPRestrictionConfigUpsertResponse {
  override def asString: String = "FAILURE"
}

case class IPRestrictionConfigSuccessResponse(message: String) extends IPRestrictionConfigUpsertResponse {
  override def asString: String = "SUCCESS"
}

object IPRestrictionConfigUpsertResponse {
  implicit val oFormat: OFormat[IPRestrictionConfigUpsertResponse] = new OFormat[IPRestrictionConfigUpsertResponse]{

    // The "type" field carries asString and selects the subtype when reading
    def writes(o: IPRestrictionConfigUpsertResponse): JsObject = {
      (o match {
        // For example, a success with message "ok" is written as
        // {"message":"ok","type":"SUCCESS"}.
        case x: IPRestrictionConfigFailureResponse => Json.writes[IPRestrictionConfigFailureResponse].writes(x)
        case x: IPRestrictionConfigSuccessResponse => Json.writes[IPRestrictionConfigSuccessResponse].writes(x)
      }) + ("type" -> JsString(o.asString))
    }

    // The type field is read first. The whole object is then parsed by the chosen case class's
    // macro reads, which ignores the extra type field. A missing or non-string type gives a
    // JsError.
    def reads(json: JsValue): JsResult[IPRestrictionConfigUpsertResponse] =
      (JsPath \ "type").read[String].reads(json).flatMap {
        case "SUCCESS" => Json.reads[IPRestrictionConfigSuccessResponse].reads(json)
        case "FAILURE" => Json.reads[IPRestrictionConfigFailureResponse].reads(json)
      }
  }
}
