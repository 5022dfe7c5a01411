/*
 * Checks the JSON of the unified-auth request and response types. The tests write each value, read
 * it back through the type that callers decode, and inspect fields such as the "type" tag that
 * picks the variant. They also pin the errors for a missing or unknown tag, the mapping from
 * validation responses to access responses, and the role name format.
 */
package selvovex.dtos

import org.joda.time.DateTime
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json._
import selvovex.dtos.Models._
import selvovex.dtos.UnifiedAuthDTOs.UserLoginResponse._
import selvovex.dtos.UnifiedAuthDTOs._
import selvovex.dtos.user.UserPermissionValueTypes._
import selvovex.dtos.user.UserRole
import unifiedid.dtos.account_manager.ZFactoryUserRole
import unifiedid.dtos.auth.common.Models.{LoginProxy, Name, SecurityKey}
import unifiedid.dtos.auth.common.UserCorrelationDTOs.ZFactoryLoginSource

class UnifiedAuthDTOsTest {

  /**
   * Writes the value, asserts that reading it back gives the same value, and returns the JSON so
   * the caller can inspect its fields.
   */
  private def assertRoundTrip[T: Format](value: T): JsValue = {
    val json = Json.toJson(value)
    assertEquals(JsSuccess(value), Json.fromJson[T](json))
    json
  }

  @Test def loginSuccessWritesItsFieldsAndTypeAndReadsBack(): Unit = {
    val success = UserLoginSuccessResponse(Username("amy"), FactoryId("F1"), SecurityKey("key-1"), Name("Amy"),
      TenantId("T1"), Some(WarehouseId("W1")), List(user.OI, user.Reports), Set(UserRole.OI_APP_USER), None,
      new DateTime(1700000000123L), "jwt")
    // Writing through the UserLoginResponse type, rather than the case class, is what adds the
    // "type" tag.
    val json = Json.toJson[UserLoginResponse](success)
    assertEquals(JsString("USER_LOGIN_SUCCESS_RESPONSE"), (json \ "type").get)
    // The expiry DateTime is written as epoch milliseconds, here 1700000000123.
    assertEquals(JsNumber(1700000000123L), (json \ "keyExpiryInMillis").get)
    assertEquals(Json.arr("OI_APP_USER"), (json \ "roles").get)
    assertEquals(Json.arr("oi", "reports"), (json \ "permission").get)
    assertEquals(JsString("key-1"), (json \ "securityKey").get)
    // A None option field such as moduleId is left out of the JSON, not written as null.
    assertTrue((json \ "moduleId").isEmpty)

    // asInstanceOf works only because the tag "USER_LOGIN_SUCCESS_RESPONSE" selected the success
    // reads.
    val read = json.as[UserLoginResponse].asInstanceOf[UserLoginSuccessResponse]
    assertEquals(1700000000123L, read.keyExpiryInMillis.getMillis)
    // Joda DateTime equality also compares the chronology and time zone, which may differ after
    // reading millis back. The test therefore checks the millis first and compares the rest with
    // the original expiry copied in.
    assertEquals(success, read.copy(keyExpiryInMillis = success.keyExpiryInMillis))
  }

  @Test def loginFailuresAreTheBareType(): Unit = {
    Seq(InvalidLoginProxyResponse -> "INVALID_LOGIN_PROXY", ExpiredLoginProxyResponse -> "EXPIRED_LOGIN_PROXY",
      UnauthorizedUserIP -> "UNAUTHORIZED_USER_IP").foreach { case (response, tag) =>
      // A case object response is written as nothing but its type tag, and that tag alone reads it
      // back.
      assertEquals(Json.obj("type" -> tag), assertRoundTrip[UserLoginResponse](response))
    }
  }

  @Test def aMissingTypeIsAJsErrorAndAnUnknownOneAMatchError(): Unit = {
    // With no "type" field, the tag lookup itself fails, so validate returns a JsError.
    assertTrue(Json.obj("username" -> "amy").validate[UserLoginResponse].isError)
    // An unknown tag is not turned into a JsError: validate throws MatchError, so a caller has to
    // catch it.
    assertThrows(classOf[MatchError], () => Json.obj("type" -> "NO_SUCH_TYPE").validate[UserLoginResponse])
  }

  @Test def securityKeyRequestsReadBack(): Unit = {
    val generate = GenerateSecurityKeyRequest(LoginProxy("proxy-1"), ZFactoryLoginSource("MOBILE"), Some(12))
    assertEquals(Json.obj("loginProxy" -> "proxy-1", "loginSource" -> "MOBILE", "expectedExpiryTimeInHrOpt" -> 12),
      assertRoundTrip(generate))
    // When expectedExpiryTimeInHrOpt is None, the field is left out and the JSON keeps only two
    // fields.
    assertEquals(Json.obj("loginProxy" -> "proxy-1", "loginSource" -> "MOBILE"),
      assertRoundTrip(generate.copy(expectedExpiryTimeInHrOpt = None)))
    // All three key requests write the same three fields and have no type tag, so the JSON alone
    // does not tell them apart.
    val keyFields = Json.obj("username" -> "amy", "factoryId" -> "F1", "securityKey" -> "key-1")
    assertEquals(keyFields, assertRoundTrip(InvalidateSecurityKeyRequest(Username("amy"), FactoryId("F1"), SecurityKey("key-1"))))
    assertEquals(keyFields, assertRoundTrip(ValidateSecurityKeyRequest(Username("amy"), FactoryId("F1"), SecurityKey("key-1"))))
    assertEquals(keyFields, assertRoundTrip(ValidateSecurityKeyAndGetPermissionsRequest(Username("amy"), FactoryId("F1"), SecurityKey("key-1"))))
  }

  @Test def validationResponsesReadBackThroughTheirType(): Unit = {
    // The second statement mixes a None field with an empty set, so both absent and empty values
    // are round-tripped.
    val statements = Set(UserPermissionStatementDTO(Some(Set(Sewing, MdPoint)), Some(Set(OIApp)), Some(Set(OrgHierarchyValue("A1")))),
      UserPermissionStatementDTO(None, Some(Set.empty), None))

    assertEquals(Json.obj("type" -> "VALID_SECURITY_KEY"), assertRoundTrip[ValidateSecurityKeyResponseLike](ValidSecurityKeyResponse))
    assertEquals(Json.obj("type" -> "INVALID_SECURITY_KEY"), assertRoundTrip[ValidateSecurityKeyResponseLike](InvalidSecurityKeyResponse))

    val valid = assertRoundTrip[ValidateSecurityKeyAndPermissionResponseLike](ValidSecurityKeyAndPermissions(statements))
    assertEquals(JsString("VALID_SECURITY_KEY_AND_PERMISSIONS"), (valid \ "type").get)
    // Permissions come from a Set, whose order is not fixed, so the test looks for the statement
    // with contains rather than by position.
    assertTrue((valid \ "permissions").as[JsArray].value.contains(
      Json.obj("departments" -> Json.arr("SEWING", "MD_POINT"), "appTypes" -> Json.arr("OI_APP"), "orgHierarchies" -> Json.arr("A1"))))
    assertEquals(JsString("INVALID_USER_PERMISSIONS"),
      (assertRoundTrip[ValidateSecurityKeyAndPermissionResponseLike](InvalidUserPermissions(statements)) \ "type").get)
    // The same InvalidSecurityKeyResponse object reads back through each of the three response
    // types.
    assertEquals(Json.obj("type" -> "INVALID_SECURITY_KEY"),
      assertRoundTrip[ValidateSecurityKeyAndPermissionResponseLike](InvalidSecurityKeyResponse))

    val withRoles = assertRoundTrip[ValidateSecurityKeyAndGetPermissionsResponseLike](
      ValidSecurityKeyAndGetPermissions(statements, Set(UserRole.GRP_ADMIN, UserRole.MOBILE_ADMIN)))
    assertEquals(JsString("VALID_SECURITY_KEY_AND_GET_PERMISSIONS"), (withRoles \ "type").get)
    // Roles are read back as a set of names, since set order is not fixed.
    assertEquals(Set("GRP_ADMIN", "MOBILE_ADMIN"), (withRoles \ "roles").as[Set[String]])
    assertEquals(Json.obj("type" -> "INVALID_SECURITY_KEY"),
      assertRoundTrip[ValidateSecurityKeyAndGetPermissionsResponseLike](InvalidSecurityKeyResponse))
  }

  /**
   * Permission results map to a valid or invalid access response. A plain valid key, with or
   * without roles fetched, maps only to a maybe-valid one, and an invalid key always maps to
   * invalid.
   */
  @Test def accessResponseTellsValidFromInvalid(): Unit = {
    assertTrue(ValidSecurityKeyAndPermissions(Set.empty).asAccessResponseLike.isInstanceOf[ValidAccessResponse])
    assertTrue(InvalidUserPermissions(Set.empty).asAccessResponseLike.isInstanceOf[InvalidAccessResponse])
    assertTrue(ValidSecurityKeyResponse.asAccessResponseLike.isInstanceOf[MaybeValidAccessResponse])
    assertTrue(ValidSecurityKeyAndGetPermissions(Set.empty, Set.empty).asAccessResponseLike.isInstanceOf[MaybeValidAccessResponse])
    assertTrue(InvalidSecurityKeyResponse.asAccessResponseLike.isInstanceOf[InvalidAccessResponse])
  }

  @Test def rolesAreTheirNamesAndOnlyKnownNamesRead(): Unit = {
    assertEquals(JsString("RPT_ADMIN"), ZFactoryUserRole.formats.writes(UserRole.RPT_ADMIN))
    assertEquals(JsSuccess(UserRole.RPT_ADMIN), ZFactoryUserRole.formats.reads(JsString("RPT_ADMIN")))
    // Only the exact case of a name reads, so "rpt_admin" is an error even though "RPT_ADMIN" is
    // known.
    assertTrue(ZFactoryUserRole.formats.reads(JsString("rpt_admin")).isError)
    assertTrue(ZFactoryUserRole.formats.reads(JsNumber(1)).isError)
  }
}
