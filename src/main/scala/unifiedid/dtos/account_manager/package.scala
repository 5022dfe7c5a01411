package unifiedid.dtos

import play.api.libs.json.{Format, JsError, JsResult, JsString, JsSuccess, Reads, Writes}
import selvovex.dtos.user.UserRole

import scala.jdk.OptionConverters._

package object account_manager {

  /**
   * The platform's user roles.
   */
  type ZFactoryUserRole = UserRole

  object ZFactoryUserRole {
    /**
     * Writes the role's name; reads only a known name.
     */
    val formats: Format[ZFactoryUserRole] = Format(
      Reads.of[String].flatMapResult(name =>
        UserRole.valueOfOpt(name).toScala.fold[JsResult[ZFactoryUserRole]](JsError("error.expected.validenumvalue"))(JsSuccess(_))),
      Writes(role => JsString(role.name))
    )
  }
}
