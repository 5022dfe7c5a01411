package util.serialization.v1.mapping

import play.api.libs.json.{Format, JsError, JsResult, JsString, JsSuccess, Reads, Writes}
import util.db.Interface.DBAccess

import scala.reflect.ClassTag

object StringMapping {

  trait WithAsString {
    def asString: String
  }

  /**
   * A type whose values are exactly those in all, each told apart by its asString.
   */
  abstract class StringMapping[T <: WithAsString](implicit val classTag: ClassTag[T]) {
    def all: Set[T]

    def fromString(value: String): Option[T] = all.find(_.asString == value)
  }

  /**
   * JSON as the bare asString; a string that no value of all gives is a JsError.
   */
  trait StringJsonMapping[T <: WithAsString] { this: StringMapping[T] =>
    implicit lazy val jsonFormat: Format[T] = Format(
      Reads.of[String].flatMapResult(value =>
        fromString(value).fold[JsResult[T]](JsError("error.expected.validenumvalue"))(JsSuccess(_))),
      Writes(t => JsString(t.asString))
    )
  }

  /**
   * Stored as asString in a string column; a stored string that no value of all gives fails the read.
   */
  trait StringDBMapping[T <: WithAsString] { this: StringMapping[T] =>
    implicit lazy val columnType: DBAccess.BaseColumnType[T] = DBAccess.MappedColumnType.base[T, String](
      _.asString,
      value => fromString(value).getOrElse(throw new NoSuchElementException(s"No value for string: $value"))
    )(classTag, DBAccess.stringColumnType)
  }
}
