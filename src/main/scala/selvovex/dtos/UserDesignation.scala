/*
 * Defines a closed set of user designations for quality and production staff. Each designation is
 * a case object that carries two strings: an upper snake-case code returned by asString, and a
 * spaced, readable label returned by displayName. The companion object mixes in the string, JSON
 * and DB mapping traits for UserDesignation and supplies them with the full set of designations
 * through all.
 */
package selvovex.dtos

import util.serialization.v1.mapping.StringMapping.{StringDBMapping, StringJsonMapping, StringMapping, WithAsString}

/**
 * Sealed, so every subtype must be declared in this file, and the compiler can check pattern
 * matches on a designation for exhaustiveness.
 */
sealed trait UserDesignation extends WithAsString {
  /**
   * The label is kept apart from the asString code; for example, QAIncharge has the code
   * "QA_INCHARGE" and the label "QA Incharge".
   */
  def displayName: String
}

object UserDesignation extends StringMapping[UserDesignation] with StringJsonMapping[UserDesignation] with StringDBMapping[UserDesignation] {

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
   * The code and the label are both "CEO", the only designation here where the two strings are
   * identical.
   */
  case object CEO extends UserDesignation {
    override def asString: String = "CEO"

    override def displayName: String = "CEO"
  }

  case object GroupExecutive extends UserDesignation {
    override def asString: String = "GROUP_EXECUTIVE"

    override def displayName: String = "Group Executive"
  }

  /**
   * GroupCEO is a separate designation from CEO, with its own code "GROUP_CEO", so the two never
   * share a string.
   */
  case object GroupCEO extends UserDesignation {
    override def asString: String = "GROUP_CEO"
    override def displayName: String = "Group CEO"
  }

  /**
   * The set lists all 18 case objects declared above, each once, in a different order, which a Set
   * ignores. Nothing here collects the objects on its own, so a new designation must also be added
   * to this set.
   */
  override def all: Set[UserDesignation] = Set(
    QualityManager,
    QAIncharge,
    AssistantQAIncharge,
    QualityAuditor,
    ProductionExecutive,
    ProductionManager,
    FloorIncharge,
    LineIncharge,
    SectionIncharge,
    ProductionAssistant,
    FactoryGeneralManager,
    QualityExecutive,
    RoamingQCOperator,
    MidlineQCOperator,
    EndlineQCOperator,
    GroupExecutive,
    GroupCEO,
    CEO
  )

}
