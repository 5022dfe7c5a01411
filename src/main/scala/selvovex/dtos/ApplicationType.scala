/*
 * Gives application types a string form and flags for whether roles, permissions and a module id
 * apply, while the companion object fixes the set of known types for string, database and JSON
 * mapping.
 */
package selvovex.dtos

import util.serialization.v1.mapping.StringMapping._

trait ApplicationType extends WithAsString {
  // What roles and permissions can be assigned to user of each app
  def hasRoles: Boolean
  def hasPermissions: Boolean
  def hasModuleId: Boolean
}

object ApplicationType
    extends StringMapping[ApplicationType]
    with StringDBMapping[ApplicationType]
    with StringJsonMapping[ApplicationType] {

  override def all: Set[ApplicationType] = Set(
    GroupOIAndReportsApp,
    BAApp,
    MobileApp,
    WIPManagementApp,
    TagGenerationApp,
    InputApp,
    OIAndReportsApp,
    TVDashboardApp
  )

  /**
   * Sorting by the string form gives a fixed order that does not depend on how the Set iterates.
   */
  def sortedApplicationTypes: List[ApplicationType] = all.toList.sortBy(_.asString)

}
