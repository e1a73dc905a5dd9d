// Replacement back end (a stand-in for the real server): daily sign-in and the welfare tasks.
package playlet.server

import java.time.LocalDate
import java.time.ZoneOffset
import java.util.WeakHashMap

/** Task kinds (task_identify) whose progress the server counts itself. */
const val TASK_SIGN_IN = 4

/** A user's sign-in streak, what they did toward the tasks, and the rewards they collected. */
class Welfare {
    var streak = 0
    var lastSign: LocalDate? = null
    val done = HashMap<String, Int>() // "identify" in all, "identify@day" on that day
    val collected = HashSet<String>() // "id" of a newbie task, "id@day" of a daily one
}

private val welfares = WeakHashMap<User, Welfare>()

val User.welfare: Welfare
    get() = welfares.getOrPut(this) { Welfare() }

/** The app's day: it counts days in GMT+8. */
fun welfareToday(): LocalDate = LocalDate.now(ZoneOffset.ofHours(8))

/** Counts what the user did toward tasks of this kind: 1 book shelved, 2 drama followed, 3 episode watched, 5 top-up, 9 minutes read. */
fun User.didTask(identify: Int, amount: Int = 1) {
    welfare.done.merge("$identify", amount, Int::plus)
    welfare.done.merge("$identify@${welfareToday()}", amount, Int::plus)
}

class SignDay(val day: Int, val coins: Int, val is_sign: Int)

class SignHistory(val items: List<SignDay>, val sign_days: Int, val is_sign_today: Int)

class TaskReply(
    val id: Int, val title_en: String, val title_tw: String, val coins: Int, val task_identify: Int,
    val times: Int, val speed: Int, val unit_num: Int, val read_time: Int, val task_status: Int,
)

class TaskLists(val newbie_task: List<TaskReply>, val day_task: List<TaskReply>)

class WelfareReply(val status: String, val desc: String = "", val coins: String = "0")

class WelfareListReply(val items: List<WelfareReply>)

/** The signed-in user, or null when the call carries no token (a bad token is still refused). */
fun Call.welfareUser(): User? = if (arg("token").isEmpty()) null else user()

/** The streak as it stands today: it breaks when neither today nor yesterday was signed. */
fun Welfare.currentStreak(): Int = if (lastSign == welfareToday() || lastSign == welfareToday().minusDays(1)) streak else 0

/** Newbie tasks count once in all; daily tasks count today only. */
private fun Task.key(): String = if (group == "newbie") "$id" else "$id@${welfareToday()}"

fun taskReply(task: Task, user: User?): TaskReply {
    val welfare = user?.welfare
    val key = if (task.group == "newbie") "${task.task_identify}" else "${task.task_identify}@${welfareToday()}"
    val done = welfare?.done?.get(key) ?: 0
    val finished = if (task.task_identify == 9) done >= task.unit_num else done >= task.times
    val status = when {
        welfare != null && task.key() in welfare.collected -> 2
        finished -> 1
        else -> 0
    }
    return TaskReply(task.id, task.title_en, task.title_tw, task.coins, task.task_identify,
        task.times, minOf(done, task.times), task.unit_num, if (task.task_identify == 9) done else 0, status)
}

fun PlayletServer.welfareRoutes() {
    route("App.ClientLogin.History") { call ->
        val welfare = call.welfareUser()?.welfare
        val streak = welfare?.currentStreak() ?: 0
        val signedToday = welfare?.lastSign == welfareToday()
        val cycle = store.signRewards.size
        // Days signed in the current cycle; a full cycle starts over on the next sign-in.
        val signed = if (streak == 0) 0 else if (signedToday) (streak - 1) % cycle + 1 else streak % cycle
        val days = store.signRewards.map { SignDay(it.day, it.coins, if (it.day <= signed) 1 else 0) }
        SignHistory(days, streak, if (signedToday) 1 else 0)
    }

    userRoute("App.ClientLogin.Action") { _, user ->
        val welfare = user.welfare
        if (welfare.lastSign == welfareToday()) return@userRoute WelfareListReply(listOf(WelfareReply("fail", "Already signed in today")))
        welfare.streak = welfare.currentStreak() + 1
        welfare.lastSign = welfareToday()
        val day = (welfare.streak - 1) % store.signRewards.size + 1
        val coins = store.signRewards.first { it.day == day }.coins
        user.coins += coins
        user.rewarded(welfare.streak, "Sign-in day ${welfare.streak}", coins)
        user.didTask(TASK_SIGN_IN)
        WelfareListReply(listOf(WelfareReply("success", coins = coins.toString())))
    }

    route("App.ClientTask.TaskList") { call ->
        val user = call.welfareUser()
        val (newbie, day) = store.tasks.partition { it.group == "newbie" }
        TaskLists(newbie.map { taskReply(it, user) }, day.map { taskReply(it, user) })
    }

    userRoute("App.ClientTask.CollectReward") { call, user ->
        val task = store.tasks.firstOrNull { it.id == call.int("task_id", 0) }
            ?: return@userRoute WelfareReply("fail", "No such task")
        when (taskReply(task, user).task_status) {
            0 -> WelfareReply("fail", "The task is not finished yet")
            2 -> WelfareReply("fail", "The reward was already collected")
            else -> {
                user.welfare.collected += task.key()
                user.coins += task.coins
                user.rewarded(task.id, task.title_en, task.coins)
                WelfareReply("success", coins = task.coins.toString())
            }
        }
    }
}
