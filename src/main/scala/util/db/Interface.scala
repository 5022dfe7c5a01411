package util.db

import slick.jdbc.PostgresProfile

object Interface {
  /**
   * Slick's profile API: column types, MappedColumnType and the query syntax.
   */
  val DBAccess: PostgresProfile.api.type = PostgresProfile.api
}
