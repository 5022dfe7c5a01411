/*
 * Wraps a login-source string whose implicit Format reads and writes it as a bare JSON string.
 */
package unifiedid.dtos.auth.common

import play.api.libs.json.Format

object UserCorrelationDTOs {

  final case class ZFactoryLoginSource(value: String)

  object ZFactoryLoginSource {
    implicit val formats: Format[ZFactoryLoginSource] = Format.of[String].bimap(ZFactoryLoginSource(_), _.value)
  }
}
