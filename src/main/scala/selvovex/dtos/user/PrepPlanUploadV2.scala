package selvovex.dtos.user

import selvovex.dtos.user.upserts.{UserPermission => Permissions}

/**
 * Permissions aliases the upserts UserPermission, distinct from this parent class.
 */
case object PrepPlanUploadV2 extends UserPermission(Permissions.prep_plan_upload_v2)
