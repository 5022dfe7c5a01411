/*
 * Defines single-string wrapper types whose implicit Formats read and write them as plain JSON
 * strings. It also gives the user designation type a local alias, so callers can import every
 * common auth field type from one place. No wrapper checks its content, so any string, empty
 * included, is accepted.
 */
package unifiedid.dtos.auth.common

import play.api.libs.json.Format
import selvovex.dtos.user.UserDesignation

/**
 * Each of these is a bare JSON string.
 */
object Models {

  final case class LoginProxy(value: String)

  object LoginProxy {
    /**
     * bimap runs the String Format and then wraps or unwraps the value, so reading {"value": "x"}
     * fails because Format.of[String] accepts only a JSON string.
     */
    implicit val formats: Format[LoginProxy] = Format.of[String].bimap(LoginProxy(_), _.value)
  }

  final case class Name(value: String)

  object Name {
    implicit val formats: Format[Name] = Format.of[String].bimap(Name(_), _.value)
  }

  final case class SecurityKey(value: String)

  object SecurityKey {
    implicit val formats: Format[SecurityKey] = Format.of[String].bimap(SecurityKey(_), _.value)
  }

  final case class EmailId(value: String)

  object EmailId {
    implicit val formats: Format[EmailId] = Format.of[String].bimap(EmailId(_), _.value)
  }

  final case class ContactNumber(value: String)

  object ContactNumber {
    implicit val formats: Format[ContactNumber] = Format.of[String].bimap(ContactNumber(_), _.value)
  }

  /**
   * A user's designation; its JSON comes from the UserDesignation companion.
   */
  type Designation = UserDesignation
}
