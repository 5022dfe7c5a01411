/*
 * Checks the JSON of the string-mapped enumerations, id wrappers, enriched permissions and role
 * names. A generic helper runs one test over every companion of StringMapping with
 * StringJsonMapping. Other tests pin particular strings, member counts, sort orders and how exact
 * a name lookup must be.
 */
package selvovex.dtos

import org.junit.Assert._
import org.junit.Test
import play.api.libs.json._
import selvovex.dtos.Models._
import selvovex.dtos.user.UserPermissionValueTypes.{AppType, DepartmentType, OrgHierarchyValue}
import selvovex.dtos.user.{DisplayName, UserCode, UserPermission, UserRole}
import _root_.util.serialization.v1.mapping.StringMapping.{StringJsonMapping, StringMapping, WithAsString}

import scala.jdk.OptionConverters._

class StringMappingTest {

  /**
   * Writes and reads every value of all, then feeds in an unknown string and a number, which must
   * both fail.
   */
  private def assertStringJson[T <: WithAsString](mapping: StringMapping[T] with StringJsonMapping[T]): Unit = {
    // fromString uses find, which returns the first match, so if two values shared a string, one
    // of them could never be read back; this equal-size check rules that out.
    assertEquals("two values share a string", mapping.all.size, mapping.all.map(_.asString).size)
    mapping.all.foreach { value =>
      assertEquals(JsString(value.asString), Json.toJson(value)(mapping.jsonFormat))
      assertEquals(JsSuccess(value), JsString(value.asString).validate(mapping.jsonFormat))
    }
    assertTrue(JsString("NO_SUCH_VALUE").validate(mapping.jsonFormat).isError)
    // Reads.of[String] rejects a JSON number before fromString runs.
    assertTrue(JsNumber(1).validate(mapping.jsonFormat).isError)
  }

  @Test def everyStringMappedCompanionWritesAndReadsItsStrings(): Unit = {
    assertStringJson(UserPermission)
    assertStringJson(user.v2.UserPermission)
    assertStringJson(Tracki8ApplicationType)
    assertStringJson(ApplicationType)
    assertStringJson(UserDesignation)
    assertStringJson(user.UserDesignation)
    assertStringJson(DepartmentType)
    assertStringJson(AppType)
  }

  @Test def permissionsAreTheUnderlyingNamesAndEveryCaseObjectIsListed(): Unit = {
    // These counts pin the size of all, so adding a permission object without listing it in all
    // makes the test fail.
    assertEquals(52, UserPermission.all.size)
    assertEquals(JsString("oi"), Json.toJson[UserPermission](user.OI))
    assertEquals(JsString("warehouse_mapping"), Json.toJson[UserPermission](user.FactoryOrWarehouseMapping))
    assertEquals(JsSuccess(user.PrepPlanUploadV2), Json.fromJson[UserPermission](JsString("prep_plan_upload_v2")))
    assertEquals(JsString("temperature_and_humdity"), Json.toJson[user.v2.UserPermission](user.v2.TemperatureAndHumidity))
    assertEquals(21, user.v2.UserPermission.all.size)
  }

  /**
   * Both application types list the same eight strings, in ascending alphabetical order of
   * asString.
   */
  @Test def applicationTypesAreOneTypeAndSortByTheirStrings(): Unit = {
    assertEquals(JsSuccess(InputApp), Json.fromJson[ApplicationType](JsString("INPUT_APP")))
    val expected = List("BA_APP", "GROUP_OI_AND_REPORTS_APP", "INPUT_APP", "MOBILE_APP", "OI_AND_REPORTS_APP",
      "TAG_GENERATION_APP", "TV_DASHBOARD_APP", "WIP_MANAGEMENT_APP")
    assertEquals(expected, Tracki8ApplicationType.sortedApplicationTypes.map(_.asString))
    assertEquals(expected, ApplicationType.sortedApplicationTypes.map(_.asString))
  }

  @Test def idsAreBareJsonStrings(): Unit = {
    def roundTrip[T: Format](value: T, string: String): Unit = {
      assertEquals(JsString(string), Json.toJson(value))
      assertEquals(JsSuccess(value), Json.fromJson[T](JsString(string)))
      // A wrapper is never written as {"value": ...}, and reading that object shape is an error.
      assertTrue(Json.fromJson[T](Json.obj("value" -> string)).isError)
    }
    roundTrip(Username("amy"), "amy")
    roundTrip(ModuleId("M1"), "M1")
    roundTrip(TenantId("T1"), "T1")
    roundTrip(WarehouseId("W1"), "W1")
    roundTrip(FactoryId("F1"), "F1")
    roundTrip(DisplayName("Amy B"), "Amy B")
    roundTrip(UserCode("U-7"), "U-7")
    roundTrip(OrgHierarchyValue(""), "")
  }

  /**
   * The JSON is an object holding the permission's string and its order.
   */
  @Test def enrichedPermissionJsonAndOrderingLowerOrderFirst(): Unit = {
    val oi = EnrichedUserPermission(user.OI, 1)
    assertEquals(Json.obj("permission" -> "oi", "order" -> 1), Json.toJson(oi))
    assertEquals(JsSuccess(oi), Json.obj("permission" -> "oi", "order" -> 1).validate[EnrichedUserPermission])
    val reports = EnrichedUserPermission(user.Reports, -3)
    val bom = EnrichedUserPermission(user.Bom, 7)
    // Sorting goes by order, lowest first: -3 (reports), 1 (oi), 7 (bom).
    assertEquals(List(reports, oi, bom), List(bom, oi, reports).sorted)
  }

  /**
   * valueOfOpt returns a Java Optional, so toScala is applied before comparing it. Only the exact
   * upper-case name matches: a lower-case name or an empty string gives None.
   */
  @Test def userRoleValueOfOptTakesOnlyAnExactName(): Unit = {
    assertEquals(Some(UserRole.OI_APP_USER), UserRole.valueOfOpt("OI_APP_USER").toScala)
    assertEquals(None, UserRole.valueOfOpt("oi_app_user").toScala)
    assertEquals(None, UserRole.valueOfOpt("").toScala)
  }
}
