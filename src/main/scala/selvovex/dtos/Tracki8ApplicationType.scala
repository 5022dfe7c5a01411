/*
 * Defines the closed set of application kinds as case objects, each with a fixed string code and
 * three flags saying whether users may be given roles, permissions or a module id for it. The
 * companion object lists every case in `all` and mixes in the string, database and JSON mapping
 * traits. It also offers a list of the cases ordered by their codes. Adding a kind means writing
 * its object and also adding it to `all`.
 */
package selvovex.dtos

import util.serialization.v1.mapping.StringMapping._

/**
 * Sealed, so every subtype must be declared in this file, and matches on it can be checked for
 * exhaustiveness.
 */
sealed trait Tracki8ApplicationType extends ApplicationType {
  /**
    * Indicates if users can be assigned with roles to this application type
    */
  def hasRoles: Boolean

  /**
    * Indicates if users can be assigned with permissions to this application type
    */
  def hasPermissions: Boolean

  /**
    * Indicates if users must be assigned with moduleId
    */
  def hasModuleId: Boolean
}

/**
 * This is the only case with all three flags false.
 */
case object InputApp extends Tracki8ApplicationType {
  override def asString = "INPUT_APP"

  override def hasPermissions: Boolean = false

  override def hasRoles: Boolean = false

  override def hasModuleId: Boolean = false
}

case object TVDashboardApp extends Tracki8ApplicationType {
  override def asString = "TV_DASHBOARD_APP"

  override def hasPermissions: Boolean = false

  override def hasRoles: Boolean = true

  override def hasModuleId: Boolean = false
}

case object BAApp extends Tracki8ApplicationType {
  override def asString = "BA_APP"

  override def hasPermissions: Boolean = true

  override def hasRoles: Boolean = false

  override def hasModuleId: Boolean = false
}

case object TagGenerationApp extends Tracki8ApplicationType {
  override def asString = "TAG_GENERATION_APP"

  override def hasPermissions: Boolean = true

  override def hasRoles: Boolean = false

  override def hasModuleId: Boolean = false
}

case object WIPManagementApp extends Tracki8ApplicationType {
  override def asString = "WIP_MANAGEMENT_APP"

  override def hasPermissions: Boolean = true

  override def hasRoles: Boolean = false

  override def hasModuleId: Boolean = false
}

/**
 * Among the current cases, hasModuleId is true only where roles and permissions are both true, as
 * here and in the two objects below.
 */
case object OIAndReportsApp extends Tracki8ApplicationType {
  override def asString = "OI_AND_REPORTS_APP"

  override def hasPermissions: Boolean = true

  override def hasRoles: Boolean = true

  override def hasModuleId: Boolean = true
}

case object GroupOIAndReportsApp extends Tracki8ApplicationType {
  override def asString = "GROUP_OI_AND_REPORTS_APP"

  override def hasPermissions: Boolean = true

  override def hasRoles: Boolean = true

  override def hasModuleId: Boolean = true
}

case object MobileApp extends Tracki8ApplicationType {
  override def asString = "MOBILE_APP"

  override def hasPermissions: Boolean = true

  override def hasRoles: Boolean = true

  override def hasModuleId: Boolean = true
}

object Tracki8ApplicationType extends StringMapping[Tracki8ApplicationType] with StringDBMapping[Tracki8ApplicationType] with StringJsonMapping[Tracki8ApplicationType] {
  /**
   * A case left out of this set is also missing from sortedApplicationTypes.
   */
  override def all: Set[Tracki8ApplicationType] = Set(
    InputApp,
    TVDashboardApp,
    BAApp,
    TagGenerationApp,
    WIPManagementApp,
    OIAndReportsApp,
    GroupOIAndReportsApp,
    MobileApp
  )

  /**
   * A Set has no defined order, so sorting by the distinct codes gives a stable order, with BA_APP
   * first and WIP_MANAGEMENT_APP last.
   */
  def sortedApplicationTypes: List[Tracki8ApplicationType] = all.toList.sortBy(_.asString)
}
