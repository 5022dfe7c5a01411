/*
 * Defines the JSON request and response types for user login and for generating, invalidating and
 * validating security keys. Each response family is a sealed trait whose variants each carry a
 * string id from asString. Its Format is built by VFormats.oFormats from a RequiredMapping of four
 * parts: a function from variant to id, a function from variant to body JSON, a function from id
 * back to a Reads, and the discriminator field name "type". Case-class variants delegate their
 * body to their companion's macro-built OFormat, and case objects write an empty object.
 * InvalidSecurityKeyResponse belongs to all three security-key response families.
 */
package selvovex.dtos

import org.joda.time.DateTime
import play.api.libs.json._
import play.api.libs.json.JodaReads._
import unifiedid.dtos.auth.common.Models.{LoginProxy, Name, SecurityKey}
import unifiedid.dtos.auth.common.UserCorrelationDTOs.ZFactoryLoginSource
import selvovex.dtos.user.UserPermission
import unifiedid.dtos.account_manager.ZFactoryUserRole
import _root_.util.serialization.v1.macros.VariantMappingDefinition.{RequiredMapping, VFormats}
import _root_.util.serialization.v1.mapping.VariantMapping._

object UnifiedAuthDTOs {

  import Models._
  import user.UserPermissionValueTypes._

  /**
   * A login either succeeds with the full user context or fails as one of the data-less
   * UserLoginFailedResponse case objects.
   */
  sealed trait UserLoginResponse

  object UserLoginResponse {

    /**
     * The macro format uses each field name as the JSON key, so renaming a field changes the wire
     * format. keyExpiryInMillis holds a DateTime, and only its JSON form is in milliseconds.
     */
    case class UserLoginSuccessResponse(
                                         username: Username,
                                         factoryId: FactoryId,
                                         securityKey: SecurityKey,
                                         name: Name,
                                         tenantId: TenantId,
                                         warehouseId: Option[WarehouseId],
                                         permission: List[UserPermission],
                                         roles: Set[ZFactoryUserRole],
                                         moduleId: Option[ModuleId],
                                         keyExpiryInMillis: DateTime,
                                         legacyJWT: String) extends UserLoginResponse

    object UserLoginSuccessResponse extends FormattedCompanionLike[UserLoginSuccessResponse] {
      /**
       * Makes the macro write DateTime fields as an epoch-millisecond number instead of a string.
       * Reading DateTime relies on the JodaReads implicits imported at the top.
       */
      implicit val jodaTimeWrites = JodaWrites.JodaDateTimeNumberWrites
      override def asString: String = "USER_LOGIN_SUCCESS_RESPONSE"

      /**
       * Needed in implicit scope so the macro can serialize roles: Set[ZFactoryUserRole]; it is
       * private so it does not leak to callers importing this companion.
       */
      private implicit val zFactoryUserRoles = ZFactoryUserRole.formats

      /**
       * Because formats is a def, each call builds a fresh OFormat.
       */
      override def formats: OFormat[UserLoginSuccessResponse] = Json.format[UserLoginSuccessResponse]
    }

    /**
     * Failure variants carry no fields, so only their id reaches the wire.
     */
    sealed trait UserLoginFailedResponse extends UserLoginResponse

    case object InvalidLoginProxyResponse extends UserLoginFailedResponse with CompanionLike {
      override def asString: String = "INVALID_LOGIN_PROXY"
    }

    case object ExpiredLoginProxyResponse extends UserLoginFailedResponse with CompanionLike {
      override def asString: String = "EXPIRED_LOGIN_PROXY"
    }

    case object UnauthorizedUserIP extends UserLoginFailedResponse with CompanionLike {
      override def asString: String = "UNAUTHORIZED_USER_IP"
    }

    // variants are told apart by the "type" field
    implicit val formats: Format[UserLoginResponse] = VFormats.oFormats(RequiredMapping(
      (response: UserLoginResponse) => response match {
        // The success case class takes its id from its companion, while each case object is its
        // own companion and supplies its own asString.
        case _: UserLoginSuccessResponse => UserLoginSuccessResponse.asString
        case x: InvalidLoginProxyResponse.type => x.asString
        case x: ExpiredLoginProxyResponse.type => x.asString
        case x: UnauthorizedUserIP.type => x.asString
      },
      (response: UserLoginResponse) => response match {
        case x: UserLoginSuccessResponse => UserLoginSuccessResponse.formats.writes(x)
        // Failure objects have no fields, so their body is an empty JSON object.
        case _: InvalidLoginProxyResponse.type => Json.obj()
        case _: ExpiredLoginProxyResponse.type => Json.obj()
        case _: UnauthorizedUserIP.type => Json.obj()
      },
      (id: String) => id match {
        // map(identity) widens the success Reads to Reads[UserLoginResponse]. The match has no
        // default, so an id other than these four raises a MatchError inside this function.
        case s if s == UserLoginSuccessResponse.asString => UserLoginSuccessResponse.formats.map(identity)
        case s if s == InvalidLoginProxyResponse.asString => Reads.pure(InvalidLoginProxyResponse)
        case s if s == ExpiredLoginProxyResponse.asString => Reads.pure(ExpiredLoginProxyResponse)
        case s if s == UnauthorizedUserIP.asString => Reads.pure(UnauthorizedUserIP)
      },
      "type"
    ))
  }

  /**
   * Json.format reads an absent expectedExpiryTimeInHrOpt field as None and omits it when writing
   * None.
   */
  case class GenerateSecurityKeyRequest(
                                         loginProxy: LoginProxy,
                                         loginSource: ZFactoryLoginSource,
                                         expectedExpiryTimeInHrOpt: Option[Int])

  object GenerateSecurityKeyRequest {
    implicit val format: Format[GenerateSecurityKeyRequest] = Json.format[GenerateSecurityKeyRequest]
  }

  /**
   * Invalidate, Validate and ValidateSecurityKeyAndGetPermissions requests share one shape, yet
   * each keeps its own Format, so their JSON looks identical.
   */
  case class InvalidateSecurityKeyRequest(username: Username, factoryId: FactoryId, securityKey: SecurityKey)

  object InvalidateSecurityKeyRequest {
    implicit val format: Format[InvalidateSecurityKeyRequest] = Json.format[InvalidateSecurityKeyRequest]
  }

  case class ValidateSecurityKeyRequest(username: Username, factoryId: FactoryId, securityKey: SecurityKey)

  object ValidateSecurityKeyRequest {
    implicit val format: Format[ValidateSecurityKeyRequest] = Json.format[ValidateSecurityKeyRequest]
  }

  case class ValidateSecurityKeyAndGetPermissionsRequest(username: Username, factoryId: FactoryId, securityKey: SecurityKey)

  object ValidateSecurityKeyAndGetPermissionsRequest {
    implicit val format: Format[ValidateSecurityKeyAndGetPermissionsRequest] = Json.format[ValidateSecurityKeyAndGetPermissionsRequest]
  }

  /**
   * Each set is optional, so a missing key yields None, which is distinct from Some of an empty
   * set.
   */
  case class UserPermissionStatementDTO(
                                         departments: Option[Set[DepartmentType]],
                                         appTypes: Option[Set[AppType]],
                                         orgHierarchies: Option[Set[OrgHierarchyValue]])

  object UserPermissionStatementDTO {
    implicit val format: Format[UserPermissionStatementDTO] = Json.format[UserPermissionStatementDTO]
  }

  /**
   * Root of the access-outcome hierarchy: Valid, Invalid and MaybeValid classify each security-key
   * response.
   */
  sealed trait AccessResponseLike

  sealed trait ValidAccessResponse extends AccessResponseLike

  sealed trait InvalidAccessResponse extends AccessResponseLike

  /**
   * The self-type forces every implementer to also extend an AccessResponseLike subtype, which
   * lets asAccessResponseLike return this without a cast. The same holds for the two traits below.
   */
  sealed trait ValidateSecurityKeyResponseLike { this: AccessResponseLike =>
    def asAccessResponseLike: AccessResponseLike = this
  }

  sealed trait ValidateSecurityKeyAndPermissionResponseLike { this: AccessResponseLike =>
    def asAccessResponseLike: AccessResponseLike = this
  }

  sealed trait ValidateSecurityKeyAndGetPermissionsResponseLike { this: AccessResponseLike =>
    def asAccessResponseLike: AccessResponseLike = this
  }

  sealed trait MaybeValidAccessResponse extends AccessResponseLike

  /**
   * Both variants are case objects, so the body is always empty and only "type" tells them apart.
   */
  object ValidateSecurityKeyResponseLike {
    implicit val format: Format[ValidateSecurityKeyResponseLike] = VFormats.oFormats(RequiredMapping(
      (like: ValidateSecurityKeyResponseLike) => like match {
        case x: ValidSecurityKeyResponse.type => x.asString
        case x: InvalidSecurityKeyResponse.type => x.asString
      },
      (like: ValidateSecurityKeyResponseLike) => like match {
        case _: ValidSecurityKeyResponse.type => Json.obj()
        case _: InvalidSecurityKeyResponse.type => Json.obj()
      },
      (id: String) => id match {
        case s if s == ValidSecurityKeyResponse.asString => Reads.pure(ValidSecurityKeyResponse)
        case s if s == InvalidSecurityKeyResponse.asString => Reads.pure(InvalidSecurityKeyResponse)
      },
      "type"
    ))
  }

  /**
   * Classed as MaybeValidAccessResponse rather than ValidAccessResponse, matching the class that
   * also returns permissions.
   */
  case object ValidSecurityKeyResponse extends ValidateSecurityKeyResponseLike with MaybeValidAccessResponse with CompanionLike {
    override def asString: String = "VALID_SECURITY_KEY"
  }

  /**
   * This object inherits asAccessResponseLike from three traits, and Scala requires this explicit
   * override to settle the conflict.
   */
  case object InvalidSecurityKeyResponse extends ValidateSecurityKeyResponseLike with ValidateSecurityKeyAndPermissionResponseLike with ValidateSecurityKeyAndGetPermissionsResponseLike with InvalidAccessResponse with CompanionLike {
    override def asString: String = "INVALID_SECURITY_KEY"
    override def asAccessResponseLike: AccessResponseLike = this
  }

  /**
   * A key accepted with permissions; it extends ValidAccessResponse.
   */
  case class ValidSecurityKeyAndPermissions(permissions: Set[UserPermissionStatementDTO]) extends ValidateSecurityKeyAndPermissionResponseLike with ValidAccessResponse

  object ValidSecurityKeyAndPermissions extends FormattedCompanionLike[ValidSecurityKeyAndPermissions] {
    override def asString: String = "VALID_SECURITY_KEY_AND_PERMISSIONS"

    override def formats: OFormat[ValidSecurityKeyAndPermissions] = Json.format[ValidSecurityKeyAndPermissions]
  }

  /**
   * Carries the permission statements even though it is an InvalidAccessResponse.
   */
  case class InvalidUserPermissions(permissions: Set[UserPermissionStatementDTO]) extends ValidateSecurityKeyAndPermissionResponseLike with InvalidAccessResponse

  object InvalidUserPermissions extends FormattedCompanionLike[InvalidUserPermissions] {
    override def asString: String = "INVALID_USER_PERMISSIONS"

    override def formats: OFormat[InvalidUserPermissions] = Json.format[InvalidUserPermissions]
  }

  /**
   * The field uerPermissions becomes the JSON key as spelled, so correcting it would break
   * existing clients.
   */
  case class ValidSecurityKeyAndGetPermissions(uerPermissions: Set[UserPermissionStatementDTO], roles: Set[ZFactoryUserRole]) extends ValidateSecurityKeyAndGetPermissionsResponseLike with MaybeValidAccessResponse

  object ValidSecurityKeyAndGetPermissions extends FormattedCompanionLike[ValidSecurityKeyAndGetPermissions] {
    override def asString: String = "VALID_SECURITY_KEY_AND_GET_PERMISSIONS"

    /**
     * Supplies the Set[ZFactoryUserRole] format the macro needs for roles, as in the login success
     * companion.
     */
    private implicit val zFactoryUserRoles = ZFactoryUserRole.formats

    override def formats: OFormat[ValidSecurityKeyAndGetPermissions] = Json.format[ValidSecurityKeyAndGetPermissions]
  }

  /**
   * Three variants. The two case classes delegate their body to their companions, and the shared
   * invalid-key object writes an empty body. An unrecognized id raises a MatchError, as in the
   * login format.
   */
  object ValidateSecurityKeyAndPermissionResponseLike {
    implicit val format: Format[ValidateSecurityKeyAndPermissionResponseLike] = VFormats.oFormats(RequiredMapping(
      (like: ValidateSecurityKeyAndPermissionResponseLike) => like match {
        case _: ValidSecurityKeyAndPermissions => ValidSecurityKeyAndPermissions.asString
        case _: InvalidUserPermissions => InvalidUserPermissions.asString
        case x: InvalidSecurityKeyResponse.type => x.asString
      },
      (like: ValidateSecurityKeyAndPermissionResponseLike) => like match {
        case x: ValidSecurityKeyAndPermissions => ValidSecurityKeyAndPermissions.formats.writes(x)
        case x: InvalidUserPermissions => InvalidUserPermissions.formats.writes(x)
        case _: InvalidSecurityKeyResponse.type => Json.obj()
      },
      (id: String) => id match {
        case s if s == ValidSecurityKeyAndPermissions.asString => ValidSecurityKeyAndPermissions.formats.map(identity)
        case s if s == InvalidUserPermissions.asString => InvalidUserPermissions.formats.map(identity)
        case s if s == InvalidSecurityKeyResponse.asString => Reads.pure(InvalidSecurityKeyResponse)
      },
      "type"
    ))
  }

  /**
   * Two variants: the permissions-and-roles result, or the shared invalid-key object. Any other id
   * raises a MatchError on read.
   */
  object ValidateSecurityKeyAndGetPermissionsResponseLike {
    implicit val format: Format[ValidateSecurityKeyAndGetPermissionsResponseLike] = VFormats.oFormats(RequiredMapping(
      (like: ValidateSecurityKeyAndGetPermissionsResponseLike) => like match {
        case _: ValidSecurityKeyAndGetPermissions => ValidSecurityKeyAndGetPermissions.asString
        case x: InvalidSecurityKeyResponse.type => x.asString
      },
      (like: ValidateSecurityKeyAndGetPermissionsResponseLike) => like match {
        case x: ValidSecurityKeyAndGetPermissions => ValidSecurityKeyAndGetPermissions.formats.writes(x)
        case _: InvalidSecurityKeyResponse.type => Json.obj()
      },
      (id: String) => id match {
        case s if s == ValidSecurityKeyAndGetPermissions.asString => ValidSecurityKeyAndGetPermissions.formats.map(identity)
        case s if s == InvalidSecurityKeyResponse.asString => Reads.pure(InvalidSecurityKeyResponse)
      },
      "type"
    ))
  }

}
