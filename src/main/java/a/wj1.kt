package a

class wj1(val p: xj1)
