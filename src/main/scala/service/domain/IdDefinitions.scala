/*
 * Wraps a unified id string so its JSON is the bare string.
 */
package service.domain

import play.api.libs.json.Format

object IdDefinitions {

  final case class UnifiedId(value: String)

  object UnifiedId {
    implicit val formats: Format[UnifiedId] = Format.of[String].bimap(UnifiedId(_), _.value)
  }
}
