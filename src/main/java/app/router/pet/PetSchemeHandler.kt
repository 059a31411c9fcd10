/*
 * Turns a scheme URL into a pet page launch. It parses the string as a Uri, requires the path to
 * start with "/pet" and a numeric petId query parameter, then starts the page for the first path
 * keyword found by substring. It returns true only when a page was started. For example,
 * "/pet/vetHome?petId=7" opens VetMainActivity for pet 7, while a missing or non-numeric petId
 * returns false before any page is chosen.
 */
package app.router.pet

import android.content.Context
import android.net.Uri
import app.route3.SchemeUrl
import app.route3.UrlHandler
import com.galdatec.pet.pet.ui.drink.chart.DrinkDetailChartActivity
import com.galdatec.pet.pet.ui.feed.FeedDetailChartActivity
import com.galdatec.pet.pet.ui.pet.AddOrEditPetActivity
import com.galdatec.pet.pet.ui.tag.TagActivity
import com.galdatec.pet.pet.ui.vet.VetMainActivity
import com.galdatec.pet.pet.ui.weight.WeightChartManageActivity

class PetSchemeHandler : UrlHandler() {

    companion object {
        // 业务标识常量
        private const val BASE_PATH = "/pet"                    // Pet拓展URL路径前缀
        // 定义路由路径类型
        private const val ADD_PET_PATH = "addPet"              // 宠物管理
        private const val WEIGHT_HOME_PATH = "weightHome"      // 体重主页
        private const val VET_HOME_PATH = "vetHome"            // 兽医主页
        private const val TAG_RECORDS_PATH = "tagRecords"      // 标签记录
        private const val DATA_DETAILS_PATH = "dataDetails"    // 数据详情

        private const val PET_ID_PARAM = "petId"               // pet id参数名称
        private const val TYPE_PARAM = "type"                  // 页面类型参数名称
    }

    override fun canHandle(context: Context, url: SchemeUrl): Boolean {
        // 解析URL
        val uri = Uri.parse(url.schemeUrl ?: return false)

        val path = uri.path
        // A null path passes this check, but the uri.path?.let below then yields null, and the
        // elvis turns that into false.
        if (path != null && !path.startsWith(BASE_PATH)) {
            return false
        }

        val petIdStr = uri.getQueryParameter(PET_ID_PARAM)
        // petId is required for every route, including addPet, which does not use it.
        val petId = petIdStr?.toIntOrNull() ?: return false

        // Branches are tested in order with contains, so the first keyword found anywhere in the
        // path wins, not an exact segment match.
        return uri.path?.let { validPath ->
            when {
                // 宠物-添加宠物页面
                validPath.contains(ADD_PET_PATH) -> {
                    AddOrEditPetActivity.start()
                    true
                }
                // 宠物-体重主页页面
                validPath.contains(WEIGHT_HOME_PATH) -> {
                    WeightChartManageActivity.startWithPet(petId)
                    true
                }
                // 宠物-兽医主页页面
                validPath.contains(VET_HOME_PATH) -> {
                    VetMainActivity.start(context, petId)
                    true
                }
                // 宠物-标签记录页面
                validPath.contains(TAG_RECORDS_PATH) -> {
                    TagActivity.start(context, petId)
                    true
                }
                // 宠物-数据详情页面
                validPath.contains(DATA_DETAILS_PATH) -> {
                    val typeStr = uri.getQueryParameter(TYPE_PARAM)
                    // This return leaves canHandle itself with false. Type 0 opens the feed chart,
                    // 1 the drink chart, and 2 the weight chart; for example
                    // "/pet/dataDetails?petId=3&type=1" opens DrinkDetailChartActivity for pet 3,
                    // and any other number gives false.
                    val type = typeStr?.toIntOrNull() ?: return false
                    when (type) {
                        0 -> {
                            FeedDetailChartActivity.start(context, petId)
                            true
                        }
                        1 -> {
                            DrinkDetailChartActivity.start(context, petId)
                            true
                        }
                        // 体重图表
                        2 -> {
                            WeightChartManageActivity.startWithPet(petId)
                            true
                        }
                        else -> false
                    }
                }
                // 未找到匹配页面
                else -> false
            }
        } ?: false
    }
}
