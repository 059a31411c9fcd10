/*
 * Turns failures from cloud calls into CloudError values, each pairing a CloudErrorCode with a
 * localized message ready to show the user. fromThrowable is the usual entry point. For the two
 * cloud exception types it reads the code from the server response; for HTTP and network failures
 * it picks a code from the exception class. Every path then goes through fromCode, which looks up
 * the text in messageFor through ResourceUtils and calls the private constructor. The only mutable
 * state is verifyFailed, which fromThrowable sets on the built instance only for a signature
 * failure reported through CloudException.
 */
package app.cloud

import app.exception.validateThrowable
import app.logging.LogHelper
import com.galdatec.resource.R
import com.melranix.cloud.common.CloudException
import com.melranix.cloud.common.CloudPassException
import com.melranix.common.util.ResourceUtils
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

/**
 * wrapper of a [CloudErrorCode] together with its translated error message
 */
class CloudError private constructor(val code: CloudErrorCode, val message: String) {

    /** whether is signature verify failed */
    var verifyFailed = false

    /**
     * The companion holds the only code that calls the private constructor, so every CloudError
     * built here gets its message from messageFor at creation time. The message is a val String
     * fixed at that moment, so it does not follow a later change of app language.
     */
    companion object {

        /**
         * create new [CloudError] with given cloud error code, and internally
         * firstly translates error code to error message
         */
        fun fromCode(code: CloudErrorCode): CloudError {
            // Nothing is cached. Two calls with the same code give two separate instances whose
            // text is resolved again from the current resources.
            val message = messageFor(code)
            // verifyFailed starts false on every new instance. A caller that needs it set must
            // change it on the returned object afterwards, as fromThrowable does for
            // SIGNATURE_VERIFY.
            return CloudError(code, message)
        }

        /**
         * translates a cloud error code to a error message
         */
        private fun messageFor(code: CloudErrorCode): String {
            // The when is an expression with an else branch, so every code gets a message even if
            // it is not named below. For example, UNKNOWN, NETWORK_DISABLE and NETWORK_TIMEOUT
            // appear in no branch, so all three fall to else and read platform_cloud_error_01. A
            // newly added CloudErrorCode compiles without touching this mapping, but it shows that
            // generic text until a branch is written for it.
            return when (code) {
                // SUCCESS is the one case that yields an empty message, so code that displays
                // message should not assume it is non-empty.
                CloudErrorCode.SUCCESS -> {
                    ""
                }
                // All these server, database and validation codes share one string, the same one
                // the else branch returns. To the user they look identical to an unmapped code;
                // only the code field tells them apart.
                CloudErrorCode.PARAMETER_INVALID, CloudErrorCode.BYPASS_PARAMETER_INVALID,
                CloudErrorCode.METHOD_NOT_FOUND, CloudErrorCode.DATABASE_FAILED, CloudErrorCode.DATABASE_FAILED_ERROR,
                CloudErrorCode.INTERNAL_ERROR, CloudErrorCode.MYSQL_ERROR, CloudErrorCode.REDIS_ERROR,
                CloudErrorCode.MONGODB_ERROR, CloudErrorCode.S3_ERROR, CloudErrorCode.ACCOUNT_FORMAT_ERROR,
                CloudErrorCode.DEVICE_TIMEZONE_DIFF, CloudErrorCode.CONFIG_MODULE_NOT_EXIST,
                CloudErrorCode.TIMER_CONFLICT, CloudErrorCode.AUTHKEY_NOT_EXIST,
                CloudErrorCode.AUTHKEY_PID_NOT_MATCH -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_01)
                }
                // Both token codes share one message, so the text alone cannot distinguish an
                // expired token from an invalid one.
                CloudErrorCode.TOKEN_INVALID, CloudErrorCode.TOKEN_EXPIRED -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_02)
                }
                CloudErrorCode.REQUEST_HIGH -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_03)
                }
                CloudErrorCode.RESOURCE_NOT_EXIST -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_04)
                }
                // This SERVER_BUSY string, platform_cloud_error_05, is also returned further down
                // for STORE_SUBSCRIPTION_FAIL, so editing the resource changes both messages.
                CloudErrorCode.SERVER_BUSY -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_05)
                }
                // This SERVER_TIMEOUT string, platform_cloud_error_06, is reused below for
                // CONFIGKEY_EXPIRED, so the two conditions show the same text.
                CloudErrorCode.SERVER_TIMEOUT -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_06)
                }
                CloudErrorCode.PASSWORD_ERROR -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_07)
                }
                CloudErrorCode.ACCOUNT_NOT_EXIST -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_08)
                }
                CloudErrorCode.ACCOUNT_EXIST -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_09)
                }
                CloudErrorCode.DEVICE_OFFLINE -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_10)
                }
                CloudErrorCode.DEVICE_NOT_EXIST -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_11)
                }
                // DEVICE_TIMEOUT reads platform_cloud_error_12, not the SERVER_TIMEOUT string
                // above, so device and server timeouts stay distinguishable to the user.
                CloudErrorCode.DEVICE_TIMEOUT -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_12)
                }
                CloudErrorCode.FIRMWARE_LATEST -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_13)
                }
                CloudErrorCode.DEVICE_BOUND -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_14)
                }
                // Resource suffixes do not follow branch order here. UUID_NOT_EXIST reads
                // error_17, while the next two branches read 16 and 15. Check a mapping by reading
                // its branch, not by counting suffixes.
                CloudErrorCode.UUID_NOT_EXIST -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_17)
                }
                CloudErrorCode.INCOMPLETE_EQUIP_LIST -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_16)
                }
                CloudErrorCode.SHARED_PERSON_NOT_EXIST -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_15)
                }
                CloudErrorCode.CANT_SHARE_SELF -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_18)
                }
                // In this and several following branches, the bypass variant and the plain variant
                // of a condition share one string. For example, BYPASS_TIMER_NOT_EXIST and
                // TIMER_NOT_EXIST both show error_19.
                CloudErrorCode.BYPASS_TIMER_NOT_EXIST, CloudErrorCode.TIMER_NOT_EXIST -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_19)
                }
                CloudErrorCode.BYPASS_SCHEDULE_NOT_EXIST, CloudErrorCode.SCHEDULE_NOT_EXIST -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_21)
                }
                CloudErrorCode.BYPASS_AWAY_NOT_EXIST -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_20)
                }
                CloudErrorCode.BYPASS_SCHEDULE_CONFLICT -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_61)
                }
                // Schedule, timer and away limits each pair a plain code with its BYPASS_
                // counterpart, giving strings 22, 23 and 24 respectively.
                CloudErrorCode.SCHEDULE_MAX, CloudErrorCode.BYPASS_SCHEDULE_MAX -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_22)
                }
                CloudErrorCode.TIMER_MAX, CloudErrorCode.BYPASS_TIMER_MAX -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_23)
                }
                CloudErrorCode.AWAY_MAX, CloudErrorCode.BYPASS_AWAY_MAX -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_24)
                }
                CloudErrorCode.BYPASS_BIORHYTHM_CONFLICT_SCHEDULE -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_62)
                }
                CloudErrorCode.BYPASS_SCHEDULE_CONFLICT_BIORHYTHM -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_63)
                }
                CloudErrorCode.FILE_ERROR -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_25)
                }
                CloudErrorCode.LIKE_MAX -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_27)
                }
                // PID_NOT_EXIST and CONFIGKEY_NOT_EXIST share error_28. CONFIGKEY_EXPIRED on the
                // next branch gets a different string.
                CloudErrorCode.PID_NOT_EXIST, CloudErrorCode.CONFIGKEY_NOT_EXIST -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_28)
                }
                // This branch uses the single-expression form instead of a block, but it yields
                // the same kind of value. It reuses error_06, the SERVER_TIMEOUT text.
                CloudErrorCode.CONFIGKEY_EXPIRED -> ResourceUtils.getString(R.string.platform_cloud_error_06)
                CloudErrorCode.DEVICE_REGISTRATION -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_31)
                }
                CloudErrorCode.NETWORK_INFO_NOT_FOUND -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_32)
                }
                CloudErrorCode.NICKNAME_ALREADY_EXISTS -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_33)
                }
                CloudErrorCode.FOOD_OR_MEAL_ALREADY_EXISTS -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_52)
                }

                // bypass error code
                CloudErrorCode.BYPASS_E1_OPEN -> {
                    // The three bypass fault codes map to separate strings whose suffixes are not
                    // in code order: E1 reads 54, E2 reads 53 and E7 reads 55.
                    ResourceUtils.getString(R.string.platform_cloud_error_54)
                }
                CloudErrorCode.BYPASS_E2_SHORT -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_53)
                }
                CloudErrorCode.BYPASS_E7_VOLTAGE -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_55)
                }

                // ROOM
                CloudErrorCode.ROOM_REMOVED -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_56)
                }
                CloudErrorCode.ROOM_NAME_ERROR -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_57)
                }
                CloudErrorCode.ROOM_MAX_SIZE -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_58)
                }
                // store error begin
                CloudErrorCode.STORE_ORDER_NULL -> {
                    // Most store codes sit between the begin and end markers, but others such as
                    // STORE_COUPON_NOT_AVAILABLE, STORE_GROUP_FULL and STORE_SUBSCRIPTION_FAIL
                    // appear later. Search the whole when before adding a STORE_ branch, or the
                    // compiler will reject a duplicate condition.
                    ResourceUtils.getString(R.string.platform_cloud_error_35)
                }
                // Both PayPal codes collapse to error_36, so a failed call and an error reported
                // by PayPal read the same.
                CloudErrorCode.STORE_PAYPAL_CALL_FAILED, CloudErrorCode.STORE_PAYPAL_ERROR -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_36)
                }
                CloudErrorCode.STORE_ORDER_PAY_FAILED -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_38)
                }
                CloudErrorCode.STORE_TOO_MANY_UNPAID_ORDER -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_34)
                }
                CloudErrorCode.STORE_STOCK_INSUFFICIENT -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_37)
                }
                CloudErrorCode.STORE_ORDER_STATUS_ERROR -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_39)
                }
                CloudErrorCode.STORE_CART_ERROR -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_41)
                }
                CloudErrorCode.STORE_PRODUCT_NOT_EXIST -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_40)
                }
                CloudErrorCode.STORE_FLOOR_NOT_EXIST -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_42)
                }
                CloudErrorCode.STORE_ADDRESS_NOT_EXIST -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_44)
                }
                CloudErrorCode.STORE_ADDRESS_DEFAULT_NOT_EXIST -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_45)
                }
                CloudErrorCode.STORE_ADDRESS_NUMBER_EXCEED -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_43)
                }
                CloudErrorCode.STORE_SHIPPING_INFO_NOT_EXIST -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_46)
                }
                CloudErrorCode.STORE_REQUEST_TIME_OUT_FROM_ERP -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_50)
                }
                CloudErrorCode.STORE_EXCEED_PURCHASE_LIMIT -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_51)
                }
                // Coupon codes come in pairs. Missing or unusable coupons share error_59, and
                // expired or not-yet-valid coupons share error_60 on the next branch.
                CloudErrorCode.STORE_COUPON_NOT_EXIST, CloudErrorCode.STORE_COUPON_UNUSABLE -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_59)
                }
                CloudErrorCode.STORE_COUPON_EXPIRED, CloudErrorCode.STORE_COUPON_VALIDITY_PERIOD_HAS_NOT_BEEN_REACHED -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_60)
                }
                CloudErrorCode.STORE_ACTIVITY_NOT_EXIST -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_64)
                }
                CloudErrorCode.STORE_COUNTRY_NOT_MATCH_ACTIVITY -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_65)
                }
                // An ended activity and an ended add-on deal show the same text, error_66.
                CloudErrorCode.STORE_ACTIVITY_ENDED, CloudErrorCode.STORE_ADD_ON_DEAL_ENDED_ERROR -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_66)
                }
                CloudErrorCode.STORE_ACTIVITY_HAS_APPLIED -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_67)
                }
                CloudErrorCode.STORE_NOT_NEW_CUSTOMER -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_68)
                }
                CloudErrorCode.STORE_POINTS_ERROR
                    , CloudErrorCode.STORE_SAME_ORDER_USE_POINTS
                    , CloudErrorCode.STORE_POINTS_INSUFFICIENT
                    , CloudErrorCode.STORE_ORDER_AMOUNT_NOT_MATCH -> {
                    // Four points and amount codes share one message. A user sees the same text
                    // for too few points as for a mismatched order amount.
                    ResourceUtils.getString(R.string.platform_cloud_error_69)
                }
                CloudErrorCode.STORE_INSUFFICIENT_GIFTS -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_70)
                }

                // store error end
                CloudErrorCode.WARRANTY_NO_PERMISSION -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_71)
                }
                CloudErrorCode.DEVICE_BEEN_SHARED_ERROR -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_72)
                }
                CloudErrorCode.ACCOUNT_INCORRECT_VERIFICATION_CODE -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_73)
                }
                CloudErrorCode.ACCOUNT_TOO_MANY_ATTEMPTS -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_74)
                }
                CloudErrorCode.ACCOUNT_SEND_TEN_VERIFICATION_CODE -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_75)
                }
                CloudErrorCode.ACCOUNT_EMAIL_ALREADY_EXITS -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_76)
                }
                CloudErrorCode.ACCOUNT_VERIFICATION_CODE_EXPIRED -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_77)
                }

                // This coupon code lies outside the store markers and has its own string,
                // error_78, separate from the coupon pairs that read 59 and 60.
                CloudErrorCode.STORE_COUPON_NOT_AVAILABLE -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_78)
                }
                // recipe error begin
                CloudErrorCode.RECIPE_COMMENT_SENSITIVE_WORD_ERROR, CloudErrorCode.RECIPE_REVIEW_CONTENT_CINTAIN_SENSITIVE_WORD -> {
                    // Both sensitive-word codes for recipe comments and reviews map to error_79.
                    // OPERATION_SENSITIVE_WORD_ERROR further down uses a different string,
                    // error_84.
                    ResourceUtils.getString(R.string.platform_cloud_error_79)
                }
                CloudErrorCode.BY_PASS_ERROR_RECOMMEND_SCENE_NOT_EXIST -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_80)
                }
                CloudErrorCode.CLOUD_SCENE_NAME_EXIST -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_82)
                }
                CloudErrorCode.BY_PASS_ERROR_MY_SCENE_NOT_EXIST -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_81)
                }
                // recipe error end

                CloudErrorCode.OPERATION_BLOCK_YOURSELF_ERROR -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_83)
                }
                CloudErrorCode.OPERATION_COMMUNITY_ILLEGAL_ARG_ERROR -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_91)
                }
                CloudErrorCode.OPERATION_SENSITIVE_WORD_ERROR -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_84)
                }
                CloudErrorCode.OPERATION_TITLE_LENGTH_ERROR, CloudErrorCode.OPERATION_CONTENT_LENGTH_ERROR -> {
                    // Title and content length errors share error_89, so the message does not say
                    // which field was too long.
                    ResourceUtils.getString(R.string.platform_cloud_error_89)
                }
                CloudErrorCode.OPERATION_REPORT_YOUR_SELF_ERROR -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_85)
                }
                CloudErrorCode.OPERATION_BLOCK_USER_NUMBER_LIMIT_ERROR -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_86)
                }
                CloudErrorCode.OPERATION_RESOURCE_NO_EXIST -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_87)
                }
                CloudErrorCode.OPERATION_FILE_NOT_EXIST_ERROR -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_88)
                }
                CloudErrorCode.OPERATION_CANNOT_BLOCK_THIS_USER,
                CloudErrorCode.OPERATION_THIS_USER_CANNOT_BE_REPORTED -> {
                    // Being unable to block a user and being unable to report that user both show
                    // error_92.
                    ResourceUtils.getString(R.string.platform_cloud_error_92)
                }
                CloudErrorCode.OPERATION_CALORIES_ERROR -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_94)
                }
                CloudErrorCode.OPERATION_SURVEY_COMPLETED -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_95)
                }
                CloudErrorCode.HEALTH_DEVICE_NAME_EXISTS -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_101)
                }
                CloudErrorCode.STORE_GROUP_BUY_EXPIRED, CloudErrorCode.STORE_GROUP_FULL -> {
                    // An expired group buy and a full group share error_47.
                    ResourceUtils.getString(R.string.platform_cloud_error_47)
                }
                CloudErrorCode.STORE_ACTIVITY_NOT_START -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_49)
                }
                CloudErrorCode.STORE_SUBSCRIPTION_FAIL -> {
                    // STORE_SUBSCRIPTION_FAIL reuses error_05, the same text as SERVER_BUSY near
                    // the top.
                    ResourceUtils.getString(R.string.platform_cloud_error_05)
                }
                CloudErrorCode.OPERATION_MEAL_PLAN_HAS_EXIST_ERROR -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_98)
                }
                CloudErrorCode.OPERATION_MEAL_PLAN_HAS_USED_ERROR -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_99)
                }
                CloudErrorCode.OPERATION_MEAL_PLAN_NOT_CONTAIN_ERROR -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_100)
                }
                CloudErrorCode.OPERATION_MEAL_PLAN_NOT_FREE_ERROR -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_97)
                }
                CloudErrorCode.OPERATION_MEAL_PLAN_NOT_EXIST_ERROR -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_96)
                }
                CloudErrorCode.WELLNESS_FOOD_120_LIMIT_ERROR -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_102)
                }
                CloudErrorCode.EXERCISE_NAME_ALREADY_EXISTS -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_103)
                }
                CloudErrorCode.EXERCISE_RECORD_OUT_OF_RANGE -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_104)
                }
                CloudErrorCode.COMMUNITY_BLOCKED_FOLLOW_FAILURE -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_105)
                }
                CloudErrorCode.COMMUNITY_BLOCKED_LIKE_FAILURE -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_107)
                }
                CloudErrorCode.CERTIFICATION_CANCELLED_COOL_DOWN_INTERVAL_NOT_OVER_ERROR -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_108)
                }
                CloudErrorCode.CERTIFICATION_CANCELLED_TWO_TIMES_ERROR -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_109)
                }
                CloudErrorCode.BYPASS_DEVICE_IS_OFF -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_110)
                }
                CloudErrorCode.PET_NICKNAME_USED -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_111)
                }
                CloudErrorCode.SIGNATURE_VERIFY -> {
                    // The message for SIGNATURE_VERIFY is set here, but the verifyFailed flag is
                    // not. fromCode(SIGNATURE_VERIFY) called directly returns an instance whose
                    // flag is still false.
                    ResourceUtils.getString(R.string.platform_cloud_error_112)
                }
                CloudErrorCode.LOSE_WEIGHT_EXPIRED_CHECK_IN -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_113)
                }
                CloudErrorCode.LOSE_WEIGHT_FUTURE_CHECK_IN -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_114)
                }
                CloudErrorCode.PET_NAME_DUPLICATED -> {
                    // This is the one branch that reads a string outside the platform_cloud_error
                    // family. Changing that pet guide text also changes this error message.
                    ResourceUtils.getString(R.string.pet_addpet_guide6_03)
                }
                CloudErrorCode.PET_MAX -> {
                    ResourceUtils.getString(R.string.platform_cloud_error_116)
                }
                else -> {
                    // Fallback for every code without its own branch, including UNKNOWN,
                    // NETWORK_DISABLE and NETWORK_TIMEOUT, which fromThrowable returns. The text
                    // is the same as the generic server group at the top.
                    ResourceUtils.getString(R.string.platform_cloud_error_01)
                }
            }
        }

        /**
         * given [throwable] create a [CloudError] object
         */
        fun fromThrowable(throwable: Throwable): CloudError {
            // The type checks run in order and the first match wins. A throwable that matches none
            // of them, such as a plain IOException or an IllegalStateException, reaches the
            // UNKNOWN return at the end.
            if (throwable is CloudException) {
                // Destructuring keeps only the second component of the response and ignores the
                // other two. Which value lands here depends on the componentN order of the
                // response type.
                val (_, code, _) = throwable.response
                // The raw server code is turned into an enum value. The message then follows from
                // messageFor, where any value without its own branch gets the generic text.
                val errorCode = CloudErrorCode.findByCode(code)
                return fromCode(errorCode).apply {
                    // Only this branch raises verifyFailed. The CloudPassException branch below
                    // builds the same message for SIGNATURE_VERIFY but leaves the flag false, so a
                    // caller checking the flag sees it only for CloudException.
                    if (errorCode == CloudErrorCode.SIGNATURE_VERIFY) {
                        verifyFailed = true
                    }
                }
            } else if (throwable is CloudPassException) {
                // Reads the code through the property rather than by destructuring. Otherwise it
                // follows the same lookup as the branch above, without touching verifyFailed.
                val code = throwable.response.code
                val errorCode = CloudErrorCode.findByCode(code)
                return fromCode(errorCode)
            } else if (throwable is HttpException) {
                // an error body containing "4041004" means the device is offline
                var cloudError = fromCode(CloudErrorCode.UNKNOWN)
                // cloudError starts as UNKNOWN. A body without the marker, or a read that throws
                // IOException, returns the generic message.
                try {
                    // response() gives the failed Retrofit response. errorBody().string() reads
                    // the whole OkHttp body into memory and consumes it, so nothing later can read
                    // that body again from this exception.
                    val response = throwable.response()
                    response!!.errorBody()!!.let {
                        // The match is a plain substring search over the whole body text. A body
                        // that includes 4041004 anywhere, in a code field or inside a message,
                        // yields DEVICE_OFFLINE; any other body keeps UNKNOWN.
                        if (it.string().contains("4041004")) {
                            cloudError = fromCode(CloudErrorCode.DEVICE_OFFLINE)
                        }
                    }
                } catch (e: IOException) {
                    // The read failure is logged and handed to validateThrowable. Execution
                    // continues past the catch, so this branch still returns cloudError, which is
                    // UNKNOWN at that point.
                    LogHelper.logErrorNoTag(e.message, e)
                    e.validateThrowable()
                }
                return cloudError
            } else if (throwable is UnknownHostException) {
                // A failed host lookup maps to NETWORK_DISABLE, the same code used for
                // ConnectException below. Both show the fallback text, because NETWORK_DISABLE has
                // no branch in messageFor.
                return fromCode(CloudErrorCode.NETWORK_DISABLE)
            } else if (throwable is ConnectException) {
                return fromCode(CloudErrorCode.NETWORK_DISABLE)
            } else if (throwable is SocketTimeoutException) {
                // A socket timeout gets its own code, NETWORK_TIMEOUT. Its message is still the
                // fallback text, so only the code separates a timeout from a disabled network.
                return fromCode(CloudErrorCode.NETWORK_TIMEOUT)
            }

            // Reached by any throwable that is none of the five checked types. It gives UNKNOWN
            // with the generic message and leaves verifyFailed false.
            return fromCode(CloudErrorCode.UNKNOWN)
        }
    }
}
