/*
 * Wraps a user permission with an integer position for JSON and sorting.
 */
package selvovex.dtos

import selvovex.dtos.user.UserPermission
import play.api.libs.json.{Format, Json}

object EnrichedUserPermission {
  implicit val formats: Format[EnrichedUserPermission] = Json.format

  implicit val ordering: Ordering[EnrichedUserPermission] = (x, y) => {
    // Sorts ascending by position: orders 1 and 3 give -2, so 1 sorts first.
    x.order - y.order
  }
}

case class EnrichedUserPermission(
  permission: UserPermission,
  order:      Int
)
