package util.serialization.v1.mapping

import play.api.libs.json.OFormat

object VariantMapping {

  /**
   * asString is the variant's tag on the wire.
   */
  trait CompanionLike {
    def asString: String
  }

  trait FormattedCompanionLike[T] extends CompanionLike {
    def formats: OFormat[T]
  }
}
