"""Pins each resource that src/main/res defines to the number that src/main/java/com/velrelin/sp/R.java
gives it: writes <out>/values/public.xml for aapt."""
import os, re, sys

base, out = sys.argv[1], sys.argv[2]
res = os.path.join(base, "src/main/res")
rjava = open(os.path.join(base, "src/main/java/com/velrelin/sp/R.java"), encoding="utf-8").read()
numbers = {}
for m in re.finditer(r"static final class (\w+) \{(.*?)\n    \}", rjava, re.S):
    for name, value in re.findall(r"int (\w+) = (\d+);", m.group(2)):
        numbers[(m.group(1), name)] = int(value)

defined = set()
for folder in os.listdir(res):
    kind = folder.split("-")[0]
    for file in os.listdir(os.path.join(res, folder)):
        text = open(os.path.join(res, folder, file), encoding="utf-8", errors="ignore").read() \
            if file.endswith(".xml") else ""
        if kind == "values":
            for tag, name in re.findall(r'<(string|color|dimen|style|item type="\w+")\s[^>]*?name="([^"]+)"', text):
                tag = re.sub(r'item type="(\w+)"', r"\1", tag)
                defined.add((tag, name.replace(".", "_")))
        else:
            defined.add((kind, file.split(".")[0]))
        for name in re.findall(r'@\+id/(\w+)', text):
            defined.add(("id", name))

os.makedirs(os.path.join(out, "values"), exist_ok=True)
with open(os.path.join(out, "values", "public.xml"), "w", encoding="utf-8") as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for kind, name in sorted(defined):
        if (kind, name) in numbers:
            real = name if kind != "style" else name.replace("_", ".")
            f.write(f'    <public type="{kind}" name="{real}" id="0x{numbers[(kind, name)]:08x}" />\n')
    f.write("</resources>\n")
# ids that only layouts declare are declared again as values, so that aapt v1 takes their pins
with open(os.path.join(out, "values", "ids.xml"), "w", encoding="utf-8") as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for kind, name in sorted(defined):
        if kind == "id":
            f.write(f'    <item type="id" name="{name}" />\n')
    f.write("</resources>\n")
