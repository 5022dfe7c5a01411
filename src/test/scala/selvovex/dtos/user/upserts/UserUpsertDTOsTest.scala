/*
 * Checks the JSON of the user upsert DTOs and the expansion of a bulk creation request into
 * per-user requests. It also covers the tagged success and failure responses for single, per-user,
 * bulk and IP restriction config upserts. The tests pin which optional fields are left out and how
 * a per-user response is built from a plain one. They also check how bulk responses combine.
 */
package selvovex.dtos.user.upserts

import org.junit.Assert._
import org.junit.Test
import play.api.libs.json._
import selvovex.dtos.Models._
import selvovex.dtos.user.{DisplayName, UserDesignation, UserRole}
import selvovex.dtos.{EnrichedUserPermission, OIAndReportsApp, user}
import service.domain.IdDefinitions.UnifiedId
import unifiedid.dtos.auth.common.Models.{ContactNumber, EmailId, Name}
import _root_.util.passwords.PasswordsService.Password

class UserUpsertDTOsTest {

  /**
   * Unlike the auth test's helper, .get throws when the read fails, so a failed read ends the test
   * with that exception instead of an assertion mismatch.
   */
  private def assertRoundTrip[T: Format](value: T): JsValue = {
    val json = Json.toJson(value)
    assertEquals(value, Json.fromJson[T](json).get)
    json
  }

  /**
   * Two ordered permissions shared by the create and update requests.
   */
  private val permissions = List(EnrichedUserPermission(user.OI, 1), EnrichedUserPermission(user.Reports, 2))

  @Test def createRequestReadsBackAndLeavesOutAbsentOptions(): Unit = {
    val request = CreateUserRequestDTO(Username("amy"), FactoryId("F1"), Password("s3cret"), Name("Amy"),
      DisplayName("Amy B"), TenantId("T1"), Some(WarehouseId("W1")), List(UserRole.OI_APP_USER), permissions,
      Some(ModuleId("M1")), Some(EmailId("amy@example.com")), Some(ContactNumber("+1 555")), Some(OIAndReportsApp),
      Some(UserDesignation.LineIncharge))
    val json = assertRoundTrip(request)
    assertEquals(Json.arr("OI_APP_USER"), (json \ "userRoles").get)
    assertEquals(Json.arr(Json.obj("permission" -> "oi", "order" -> 1), Json.obj("permission" -> "reports", "order" -> 2)),
      (json \ "userPermissions").get)
    assertEquals(JsString("OI_AND_REPORTS_APP"), (json \ "applicationType").get)
    assertEquals(JsString("LINE_INCHARGE"), (json \ "designation").get)

    // With every option set to None, only the eight required fields are written.
    val bare = request.copy(warehouseId = None, moduleId = None, userEmail = None, contactNumber = None,
      applicationType = None, designation = None)
    val bareJson = assertRoundTrip(bare).as[JsObject]
    assertEquals(Set("username", "factoryId", "password", "name", "displayName", "tenantId", "userRoles", "userPermissions"),
      bareJson.keys)
  }

  /**
   * The bulk request supplies factoryId, tenantId, moduleId and applicationType to each user. Each
   * user keeps its own credentials, roles, permissions and optional email, contact number and
   * designation.
   */
  @Test def bulkCreateGivesOneRequestPerUserWithTheRequestsFields(): Unit = {
    val bulk = Json.parse(
      """{"factoryId":"F1","tenantId":"T1","moduleId":"M1","applicationType":"MOBILE_APP","users":[
        |{"username":"amy","password":"p1","name":"Amy","displayName":"Amy B","userRoles":["MOBILE_ADMIN"],
        | "userPermissions":[{"permission":"oi","order":1}],"userEmail":"amy@example.com","designation":"CEO"},
        |{"username":"bob","password":"p2","name":"Bob","displayName":"Bob C","userRoles":[],"userPermissions":[],
        | "contactNumber":"+1 555"}]}""".stripMargin).as[BulkCreateUsersRequestDTO]

    // warehouseId is None for both users: the bulk JSON gives none, and the expansion sets no
    // value for it.
    assertEquals(List(
      CreateUserRequestDTO(Username("amy"), FactoryId("F1"), Password("p1"), Name("Amy"), DisplayName("Amy B"),
        TenantId("T1"), None, List(UserRole.MOBILE_ADMIN), List(EnrichedUserPermission(user.OI, 1)), Some(ModuleId("M1")),
        Some(EmailId("amy@example.com")), None, Some(selvovex.dtos.MobileApp), Some(UserDesignation.CEO)),
      CreateUserRequestDTO(Username("bob"), FactoryId("F1"), Password("p2"), Name("Bob"), DisplayName("Bob C"),
        TenantId("T1"), None, Nil, Nil, Some(ModuleId("M1")), None, Some(ContactNumber("+1 555")),
        Some(selvovex.dtos.MobileApp), None)
    ), bulk.toCreateUserRequestDTOs)
    // An empty user list expands to an empty list.
    assertEquals(Nil, bulk.copy(users = Nil).toCreateUserRequestDTOs)
  }

  @Test def updateRequestReadsBack(): Unit = {
    val update = UpdateUserDetailRequestDTO(UnifiedId("u-42"), Name("Amy"), DisplayName("Amy B"), TenantId("T1"), None,
      List(UserRole.RPT_ADMIN), permissions, Some(ModuleId("M1")), Some(OIAndReportsApp), Some(UserDesignation.QAIncharge))
    val json = assertRoundTrip(update)
    assertEquals(JsString("u-42"), (json \ "unifiedId").get)
    assertTrue((json \ "warehouseId").isEmpty)
  }

  @Test def upsertResponsesReadBackThroughTheirType(): Unit = {
    // The success response writes its unifiedId plus the "SUCCESS" tag, and the failure response
    // writes its errors plus the "FAILURE" tag.
    assertEquals(Json.obj("unifiedId" -> "u-1", "type" -> "SUCCESS"),
      assertRoundTrip[UserUpsertResponse](UserUpsertSuccessResponse(UnifiedId("u-1"))))
    assertEquals(Json.obj("errors" -> Json.arr("taken"), "type" -> "FAILURE"),
      assertRoundTrip[UserUpsertResponse](UserUpsertFailureResponse(Seq("taken"))))

    // BaseUserUpsertResponse takes a username and a plain response and builds the per-user success
    // or failure variant; the equalities on the next lines show which one it picks.
    val amy = BaseUserUpsertResponse(Username("amy"), UserUpsertSuccessResponse(UnifiedId("u-1")))
    val bob = BaseUserUpsertResponse(Username("bob"), UserUpsertFailureResponse(Seq("taken")))
    assertEquals(BaseUserUpsertSuccess(Username("amy"), UnifiedId("u-1")), amy)
    assertEquals(BaseUserUpsertFailure(Username("bob"), Seq("taken")), bob)
    // The per-user JSON is the plain response's fields with the username added.
    assertEquals(Json.obj("username" -> "amy", "unifiedId" -> "u-1", "type" -> "SUCCESS"), assertRoundTrip(amy))
    assertEquals(Json.obj("username" -> "bob", "errors" -> Json.arr("taken"), "type" -> "FAILURE"), assertRoundTrip(bob))

    // Appending to a bulk success concatenates the lists, so amy stays first and bob follows.
    val bulk = BulkUserUpsertSuccess(List(amy)).appendUserResponses(List(bob))
    assertEquals(BulkUserUpsertSuccess(List(amy, bob)), bulk)
    assertEquals(JsString("SUCCESS"), (assertRoundTrip(bulk) \ "type").get)
    val failed = BulkUserUpsertFailure(Seq("no factory"))
    // Appending to a bulk failure returns it unchanged, so the per-user responses are dropped.
    assertEquals(failed, failed.appendUserResponses(List(amy)))
    assertEquals(Json.obj("errors" -> Json.arr("no factory"), "type" -> "FAILURE"), assertRoundTrip[BulkUserUpsertResponse](failed))

    // IP restriction config responses use the same SUCCESS/FAILURE tags, carrying a message on
    // success and errors on failure.
    assertEquals(Json.obj("message" -> "saved", "type" -> "SUCCESS"),
      assertRoundTrip[IPRestrictionConfigUpsertResponse](IPRestrictionConfigSuccessResponse("saved")))
    assertEquals(Json.obj("errors" -> Json.arr("bad range"), "type" -> "FAILURE"),
      assertRoundTrip[IPRestrictionConfigUpsertResponse](IPRestrictionConfigFailureResponse(Seq("bad range"))))
  }
}
