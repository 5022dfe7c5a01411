/*
 * Wraps a password string whose implicit Format is the bare JSON string.
 */
package util.passwords

import play.api.libs.json.Format

object PasswordsService {

  final case class Password(value: String)

  object Password {
    implicit val formats: Format[Password] = Format.of[String].bimap(Password(_), _.value)
  }
}
