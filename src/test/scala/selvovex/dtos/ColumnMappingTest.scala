/*
 * Checks through Slick, against an in-memory H2 database, that each id wrapper and string-mapped
 * type has a column type that stores it as a plain string and reads it back unchanged. The test
 * creates a one-table schema and inserts a row. It reads the row back through the table and
 * through raw SQL, then filters on a mapped column. Finally it overwrites a stored string with an
 * unknown one so that the read must fail.
 */
package selvovex.dtos

import org.junit.Assert._
import org.junit.Test
import selvovex.dtos.Models._
import selvovex.dtos.user.{DisplayName, UserCode, UserPermission}
import util.db.Interface.DBAccess._

import scala.concurrent.Await
import scala.concurrent.duration._

class ColumnMappingTest {

  /**
   * The tuple's order must match the projection in `*`, because Slick maps columns to tuple slots
   * by position.
   */
  private type Row = (Username, ModuleId, TenantId, WarehouseId, FactoryId, DisplayName, UserCode,
    ApplicationType, Tracki8ApplicationType, UserPermission, user.v2.UserPermission, UserDesignation,
    user.UserDesignation)

  private class Users(tag: Tag) extends Table[Row](tag, "USERS") {
    def username = column[Username]("USERNAME")
    def moduleId = column[ModuleId]("MODULE_ID")
    def tenantId = column[TenantId]("TENANT_ID")
    def warehouseId = column[WarehouseId]("WAREHOUSE_ID")
    def factoryId = column[FactoryId]("FACTORY_ID")
    def displayName = column[DisplayName]("DISPLAY_NAME")
    def userCode = column[UserCode]("USER_CODE")
    def applicationType = column[ApplicationType]("APPLICATION_TYPE")
    def tracki8ApplicationType = column[Tracki8ApplicationType]("TRACKI8_APPLICATION_TYPE")
    def permission = column[UserPermission]("PERMISSION")
    def permissionV2 = column[user.v2.UserPermission]("PERMISSION_V2")
    def designation = column[UserDesignation]("DESIGNATION")
    def userDesignation = column[user.UserDesignation]("USER_DESIGNATION")

    def * = (username, moduleId, tenantId, warehouseId, factoryId, displayName, userCode, applicationType,
      tracki8ApplicationType, permission, permissionV2, designation, userDesignation)
  }

  private val users = TableQuery[Users]

  /**
   * Await.result rethrows the exception of a failed action, which lets the final assertThrows see
   * the mapper's NoSuchElementException; 30 seconds bounds a hung query.
   */
  private def run[R](db: Database, action: DBIO[R]): R = Await.result(db.run(action), 30.seconds)

  @Test def valuesAreStoredAsPlainStringsAndReadBack(): Unit = {
    // DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, so the schema made
    // by one run call is still there for the next ones until close.
    val db = Database.forURL("jdbc:h2:mem:columns;DB_CLOSE_DELAY=-1", driver = "org.h2.Driver")
    try {
      val row: Row = (Username("amy"), ModuleId("M1"), TenantId("T1"), WarehouseId("W1"), FactoryId("F1"),
        DisplayName("Amy B"), UserCode("U-7"), MobileApp, OIAndReportsApp, user.FactoryOrWarehouseMapping,
        user.v2.TemperatureAndHumidity, UserDesignation.GroupCEO, user.UserDesignation.LineIncharge)
      run(db, users.schema.create >> (users += row))
      assertEquals(Seq(row), run(db, users.result))
      // Raw SQL shows the stored text is each value's asString: for example,
      // FactoryOrWarehouseMapping is stored as "warehouse_mapping", not as its Scala name.
      assertEquals(Seq(("amy", "MOBILE_APP", "warehouse_mapping", "temperature_and_humdity", "LINE_INCHARGE")),
        run(db, sql"""select USERNAME, APPLICATION_TYPE, PERMISSION, PERMISSION_V2, USER_DESIGNATION from USERS"""
          .as[(String, String, String, String, String)]))
      // The ascription widens the case object to UserPermission so the comparison uses the
      // column's type; the filter finds only amy.
      assertEquals(Seq(Username("amy")), run(db, users.filter(_.permission === (user.FactoryOrWarehouseMapping: UserPermission)).map(_.username).result))

      run(db, sqlu"""update USERS set PERMISSION = 'no_such_permission'""")
      // No permission's string matches the stored text, so reading the column throws instead of
      // returning a row.
      assertThrows(classOf[NoSuchElementException], () => run(db, users.map(_.permission).result))
    } finally db.close()
  }
}
