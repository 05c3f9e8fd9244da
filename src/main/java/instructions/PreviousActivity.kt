package instructions

/** Which screen opened the instructions. */
enum class PreviousActivity {
    FROM_SMART_ONLINE_INSTRUCTIONS_REQUIRED,
}
