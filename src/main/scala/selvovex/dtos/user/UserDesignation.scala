/*
 * Defines a closed set of job designations for users, each a singleton carrying two strings: an
 * upper-case code from asString and a human-readable label from displayName. The companion object
 * mixes in the string, JSON and database mapping traits from the imported StringMapping package
 * and supplies them with the full set of designations through all. A new designation therefore
 * needs a case object here and an entry in all.
 */
package selvovex.dtos.user

import util.serialization.v1.mapping.StringMapping._

/**
 * Being sealed, every implementation lives in this file, so a match on UserDesignation can be
 * checked for exhaustiveness by the compiler.
 */
sealed trait UserDesignation extends WithAsString {
  /**
   * The label uses the same words as asString but with spaces and mixed case, as in "Assistant QA
   * Incharge" against "ASSISTANT_QA_INCHARGE".
   */
  def displayName: String
}

object UserDesignation
    extends StringMapping[UserDesignation]
    with StringJsonMapping[UserDesignation]
    with StringDBMapping[UserDesignation] {
  /**
   * Each case object returns a distinct asString code, so no two designations share a code.
   */
  case object QualityManager extends UserDesignation {
    override def asString: String = "QUALITY_MANAGER"

    override def displayName: String = "Quality Manager"
  }
  case object QAIncharge extends UserDesignation {
    override def asString: String = "QA_INCHARGE"

    override def displayName: String = "QA Incharge"
  }
  case object AssistantQAIncharge extends UserDesignation {
    override def asString: String = "ASSISTANT_QA_INCHARGE"

    override def displayName: String = "Assistant QA Incharge"
  }
  case object QualityAuditor extends UserDesignation {
    override def asString: String = "QUALITY_AUDITOR"

    override def displayName: String = "Quality Auditor"
  }
  case object MidlineQCOperator extends UserDesignation {
    override def asString: String = "MIDLINE_QC_OPERATOR"

    override def displayName: String = "Midline QC Operator"
  }
  case object RoamingQCOperator extends UserDesignation {
    override def asString: String = "ROAMING_QC_OPERATOR"

    override def displayName: String = "Roaming QC Operator"
  }
  case object EndlineQCOperator extends UserDesignation {
    override def asString: String = "ENDLINE_QC_OPERATOR"

    override def displayName: String = "Endline QC Operator"
  }
  case object QualityExecutive extends UserDesignation {
    override def asString: String = "QUALITY_EXECUTIVE"

    override def displayName: String = "Quality Executive"
  }
  case object ProductionManager extends UserDesignation {
    override def asString: String = "PRODUCTION_MANAGER"

    override def displayName: String = "Production Manager"
  }
  case object FloorIncharge extends UserDesignation {
    override def asString: String = "FLOOR_INCHARGE"

    override def displayName: String = "Floor Incharge"
  }
  case object LineIncharge extends UserDesignation {
    override def asString: String = "LINE_INCHARGE"

    override def displayName: String = "Line Incharge"
  }
  case object SectionIncharge extends UserDesignation {
    override def asString: String = "SECTION_INCHARGE"

    override def displayName: String = "Section Incharge"
  }
  case object ProductionAssistant extends UserDesignation {
    override def asString: String = "PRODUCTION_ASSISTANT"

    override def displayName: String = "Production Assistant"
  }
  case object ProductionExecutive extends UserDesignation {
    override def asString: String = "PRODUCTION_EXECUTIVE"

    override def displayName: String = "Production Executive"
  }
  case object FactoryGeneralManager extends UserDesignation {
    override def asString: String = "FACTORY_GENERAL_MANAGER"

    override def displayName: String = "Factory General Manager"
  }
  /**
   * This is the only designation whose asString and displayName are the same string, "CEO".
   */
  case object CEO extends UserDesignation {
    override def asString: String = "CEO"

    override def displayName: String = "CEO"
  }
  case object GroupExecutive extends UserDesignation {
    override def asString: String = "GROUP_EXECUTIVE"

    override def displayName: String = "Group Executive"
  }
  case object GroupCEO extends UserDesignation {
    override def asString: String = "GROUP_CEO"

    override def displayName: String = "Group CEO"
  }

  /**
   * Each of the 18 case objects above appears exactly once in this set; a designation left out of
   * it is not part of the value the mixed-in mapping traits receive.
   */
  override def all: Set[UserDesignation] =
    // With more than four elements this builds a hash-based Set, so the listing order here is
    // neither kept nor relied on when iterating.
    Set(
      LineIncharge,
      QualityAuditor,
      EndlineQCOperator,
      ProductionManager,
      QAIncharge,
      AssistantQAIncharge,
      ProductionExecutive,
      RoamingQCOperator,
      CEO,
      QualityExecutive,
      QualityManager,
      MidlineQCOperator,
      FloorIncharge,
      FactoryGeneralManager,
      GroupCEO,
      GroupExecutive,
      SectionIncharge,
      ProductionAssistant
    )
}
