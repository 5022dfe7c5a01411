package util.serialization.v1.macros

import play.api.libs.json.{JsObject, JsString, JsValue, OFormat, Reads}

object VariantMappingDefinition {

  /**
   * tagOf gives a value's tag and bodyOf its fields; readsFor picks the body's reads by tag; tagField
   * names the field that holds the tag.
   */
  case class RequiredMapping[T](
    tagOf: T => String,
    bodyOf: T => JsObject,
    readsFor: String => Reads[T],
    tagField: String)

  object VFormats {
    /**
     * Writes the body plus the tag field; reads the tag field first, then the body with the reads
     * that the tag selects.
     */
    def oFormats[T](mapping: RequiredMapping[T]): OFormat[T] = OFormat[T](
      (json: JsValue) => (json \ mapping.tagField).validate[String].flatMap(tag => mapping.readsFor(tag).reads(json)),
      (value: T) => mapping.bodyOf(value) + (mapping.tagField -> JsString(mapping.tagOf(value)))
    )
  }
}
