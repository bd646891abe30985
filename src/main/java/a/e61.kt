package a

class e61 : Exception("Play Store app is either not installed or not the official version")
