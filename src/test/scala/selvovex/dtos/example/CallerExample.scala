/*
 * Shows a caller's use of the service DTOs. It parses a bulk user creation request, expands it
 * into one creation request per user and prints each one as JSON. It then builds a login success
 * response and prints it through the tagged response type.
 */
package selvovex.dtos.example

import org.joda.time.DateTime
import play.api.libs.json.Json
import selvovex.dtos.Models._
import selvovex.dtos.UnifiedAuthDTOs.UserLoginResponse
import selvovex.dtos.UnifiedAuthDTOs.UserLoginResponse.UserLoginSuccessResponse
import selvovex.dtos.user
import selvovex.dtos.user.UserRole
import selvovex.dtos.user.upserts.BulkCreateUsersRequestDTO
import unifiedid.dtos.auth.common.Models.{Name, SecurityKey}

/**
 * What a caller of the service does: expands a bulk create request into one request per user, and
 * writes a login response.
 */
object CallerExample {

  def main(args: Array[String]): Unit = {
    // The request fields factoryId, tenantId, moduleId and applicationType are given once for all
    // users. bob has no designation, email or contact number.
    val bulk = Json.parse(
      """{"factoryId":"F1","tenantId":"T1","moduleId":"M1","applicationType":"OI_AND_REPORTS_APP","users":[
        |{"username":"amy","password":"p1","name":"Amy","displayName":"Amy B","userRoles":["OI_APP_USER"],
        | "userPermissions":[{"permission":"oi","order":1}],"designation":"LINE_INCHARGE"},
        |{"username":"bob","password":"p2","name":"Bob","displayName":"Bob C","userRoles":[],"userPermissions":[]}
        |]}""".stripMargin).as[BulkCreateUsersRequestDTO]
    // The expanded requests come out as two JSON objects, amy's then bob's, each carrying the
    // shared request fields.
    bulk.toCreateUserRequestDTOs.foreach(request => println(Json.toJson(request)))

    // The value is typed as UserLoginResponse so that toJson uses the tagged format and writes
    // "type" with the success tag.
    val login: UserLoginResponse = UserLoginSuccessResponse(Username("amy"), FactoryId("F1"), SecurityKey("key-1"),
      Name("Amy"), TenantId("T1"), None, List(user.OI), Set(UserRole.OI_APP_USER), Some(ModuleId("M1")),
      DateTime.now().plusHours(12), "jwt")
    println(Json.toJson(login))
  }
}
